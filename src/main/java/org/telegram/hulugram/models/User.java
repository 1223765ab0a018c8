/*
 * Holds one user profile as an Android Parcelable: text fields, three string lists, an extra
 * string read through getG/setG, and a list of doubles. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, called through CREATOR, reads them back in that same order.
 * The double list is not part of the parcel. Setters and the full constructor keep the given list
 * references without copying them, so a caller's later change to such a list is visible through
 * the getters.
 */
package org.telegram.hulugram.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {

    private String uid;
    private String gender;
    private String age;
    private String maxDisance;
    private String ageRagne;
    private String school;
    private String jobTitle;
    private String company;
    private String livingIn;
    private List<String> likesList;
    private List<String> registrationTokens;
    private List<String> unmatchedList;
    private String extra;
    /**
     * Starts as an empty list and has no setter. getL returns this same list, so callers fill it
     * in place. It is not written to a parcel, so a User rebuilt from a parcel always has an empty
     * list here.
     */
    private List<Double> values = new ArrayList<>();

    public List<Double> getL() {
        return values;
    }

    /**
     * Android finds this static field by name when rebuilding a User from a Parcel.
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Every field except values stays null until a setter runs.
     */
    public User() {
    }


    /**
     * The read order must match writeToParcel exactly: uid, gender, age, the three lists, then
     * maxDisance through livingIn and extra. If one side changes and the other does not, every
     * later field is read from the wrong slot. A list written as null comes back as null.
     */
    protected User(Parcel in) {
        uid = in.readString();
        gender = in.readString();
        age = in.readString();
        likesList = in.createStringArrayList();
        registrationTokens = in.createStringArrayList();
        unmatchedList = in.createStringArrayList();
        maxDisance = in.readString();
        ageRagne = in.readString();
        school = in.readString();
        jobTitle = in.readString();
        company = in.readString();
        livingIn = in.readString();
        extra = in.readString();
    }

    /**
     * extra is not a parameter, so it stays null here. The lists are stored as given.
     */
    public User(String uid, String gender, String age, String maxDisance, String ageRagne, String school, String jobTitle, String company, String livingIn, List<String> likesList, List<String> registrationTokens, List<String> unmatchedList) {
        this.uid = uid;
        this.gender = gender;
        this.age = age;
        this.maxDisance = maxDisance;
        this.ageRagne = ageRagne;
        this.school = school;
        this.jobTitle = jobTitle;
        this.company = company;
        this.livingIn = livingIn;
        this.likesList = likesList;
        this.registrationTokens = registrationTokens;
        this.unmatchedList = unmatchedList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMaxDisance() {
        return maxDisance;
    }

    public void setMaxDisance(String maxDisance) {
        this.maxDisance = maxDisance;
    }

    public String getAgeRagne() {
        return ageRagne;
    }

    public void setAgeRagne(String ageRagne) {
        this.ageRagne = ageRagne;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLivingIn() {
        return livingIn;
    }

    public void setLivingIn(String livingIn) {
        this.livingIn = livingIn;
    }

    public List<String> getLikesList() {
        return likesList;
    }

    public void setLikesList(List<String> likesList) {
        this.likesList = likesList;
    }

    public List<String> getRegistrationTokens() {
        return registrationTokens;
    }

    public void setRegistrationTokens(List<String> registrationTokens) {
        this.registrationTokens = registrationTokens;
    }

    public List<String> getUnmatchedList() {
        return unmatchedList;
    }

    public void setUnmatchedList(List<String> unmatchedList) {
        this.unmatchedList = unmatchedList;
    }

    /**
     * Gets and sets the extra field. It is parcelled last.
     */
    public String getG() {
        return extra;
    }

    public void setG(String extra) {
        this.extra = extra;
    }

    public static Creator<User> getCREATOR() {
        return CREATOR;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Three strings, then the three lists, then the remaining strings with extra last. This must
     * stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(gender);
        dest.writeString(age);
        dest.writeStringList(likesList);
        dest.writeStringList(registrationTokens);
        dest.writeStringList(unmatchedList);
        dest.writeString(maxDisance);
        dest.writeString(ageRagne);
        dest.writeString(school);
        dest.writeString(jobTitle);
        dest.writeString(company);
        dest.writeString(livingIn);
        dest.writeString(extra);
    }
}
