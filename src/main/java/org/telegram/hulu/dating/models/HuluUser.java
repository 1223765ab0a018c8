/*
 * Holds one dating profile and moves it two ways: Firestore builds and reads it through the public
 * no-argument constructor and the getter/setter pairs, while Android parcels it through
 * writeToParcel and the private Parcel constructor that CREATOR calls. Both paths cover the same
 * 22 fields, and the parcel path depends on the write and read sequences staying identical. Lists
 * are held by reference, so whoever passes or fetches one shares it with the object. UserApi uses
 * getUid as the stored document's key.
 */
package org.telegram.hulu.dating.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HuluUser implements Parcelable {

    //User unique firebase ID.
    private String uid;
    //User's telegram ID
    private String tgUserId;
    //User's gender
    private String gender;
    //User's birthday.
    private String birthday;
    //User's phoneNumber
    private String phoneNumber;
    //User's minAge
    private String minAge;
    //User's maxAge
    private String maxAge;
    //User's login Date
    private String loginDate;
    // A list of users who the logged in user has liked.
    private List<String> likesList;
    // A list of users who the logged in user the chat is unmached.
    private List<String> unmatchedList;

    // A list of users who the logged in user the chat is skiped.
    private List<String> skipedUserList;
    /*
     * A list of users who have liked the logged in user and with whom the signed
     * in user has responded to
     */
    private List<String> chatList;
    //User's latitude
    private double latitude;
    //User's longitude
    private double longitude;
    private String aboutMe;
    /**
     * Unlike the string-typed age bounds, this is an int, parcelled with writeInt and readInt, and
     * it is 0 until set.
     */
    private int maxDistance;
    private String jobTitle;
    private String compnay;
    private String school;
    private String livingIn;
    //A list of Registration tokens to notify the user.
    private List<String> registrationTokens;

    private String verificationId;

    // Empty constructor needed for firebase
    public HuluUser() {
    }

    /**
     * The chatIdMap argument is accepted but never stored, and no skipped list is taken here: the
     * user starts with an empty one of its own.
     */
    public HuluUser(String uid, String tgUserId, String gender, String birthday, String phoneNumber, String minAge,
            String maxAge, String loginDate, List<String> likesList, List<String> unmatchedList,
            Map<String, Long> chatIdMap,
            List<String> chatList, double latitude, double longitude, String aboutMe, int maxDistance, String jobTitle,
            String compnay, String school, String livingIn, List<String> registrationTokens,
            String verificationId) {
        // List arguments are stored as given, not copied, so later changes to the caller's lists
        // show up here and null arguments stay null.
        this.uid = uid;
        this.tgUserId = tgUserId;
        this.gender = gender;
        this.birthday = birthday;
        this.phoneNumber = phoneNumber;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.loginDate = loginDate;
        this.likesList = likesList;
        this.unmatchedList = unmatchedList;
        // After this constructor, only this list is sure to be non-null; the no-argument
        // constructor leaves every list null.
        this.skipedUserList = new ArrayList<>();
        this.chatList = chatList;
        this.latitude = latitude;
        this.longitude = longitude;
        this.aboutMe = aboutMe;
        this.maxDistance = maxDistance;
        this.jobTitle = jobTitle;
        this.compnay = compnay;
        this.school = school;
        this.livingIn = livingIn;
        this.registrationTokens = registrationTokens;
        this.verificationId = verificationId;
    }

    /**
     * Unlike the public constructor, this one takes the skipped list from the parcel, so a null
     * written there comes back as null.
     */
    private HuluUser(Parcel in) {
        this.uid = in.readString();
        this.tgUserId = in.readString();
        this. gender = in.readString();
        this.birthday = in.readString();
        this.phoneNumber = in.readString();
        this.minAge = in.readString();
        this.maxAge = in.readString();
        this.loginDate = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so empty and
        // missing lists stay distinct across a parcel.
        this.likesList = in.createStringArrayList();
        this.unmatchedList = in.createStringArrayList();
        this.skipedUserList =in.createStringArrayList();
        this.chatList = in.createStringArrayList();
        // The two doubles and the int sit between strings; adding a field at one position in only
        // one of the two methods shifts every later read onto the wrong bytes.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.aboutMe = in.readString();
        this.maxDistance = in.readInt();
        this.jobTitle = in.readString();
        this.compnay = in.readString();
        this.school = in.readString();
        this.livingIn = in.readString();
        this.registrationTokens = in.createStringArrayList();
        this.verificationId = in.readString();
    }

    // Write order must match the read order of the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All 22 fields are written exactly once; flags does not change the output.
        dest.writeString(this.uid);
        dest.writeString(this.tgUserId);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.minAge);
        dest.writeString(this.maxAge);
        dest.writeString(this.loginDate);
        dest.writeStringList(this.likesList);
        dest.writeStringList(this.unmatchedList);
        dest.writeStringList(this.skipedUserList);
        dest.writeStringList(this.chatList);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.aboutMe);
        dest.writeInt(this.maxDistance);
        dest.writeString(this.jobTitle);
        dest.writeString(this.compnay);
        dest.writeString(this.school);
        dest.writeString(this.livingIn);
        dest.writeStringList(this.registrationTokens);
        dest.writeString(this.verificationId);
    }


    /**
     * Firestore derives each stored property name from these getter/setter pairs, so renaming one
     * changes the field name in saved documents.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTgUserId() {
        return tgUserId;
    }

    public void setTgUserId(String tgUserId) {
        this.tgUserId = tgUserId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMinAge() {
        return minAge;
    }

    public void setMinAge(String minAge) {
        this.minAge = minAge;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(String maxAge) {
        this.maxAge = maxAge;
    }

    public String getLoginDate() {
        return loginDate;
    }

    public void setLoginDate(String loginDate) {
        this.loginDate = loginDate;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this object and what is later saved
     * or parcelled.
     */
    public List<String> getLikesList() {
        return likesList;
    }

    public void setLikesList(List<String> likesList) {
        this.likesList = likesList;
    }

    public List<String> getUnmatchedList() {
        return unmatchedList;
    }

    public void setUnmatchedList(List<String> unmatchedList) {
        this.unmatchedList = unmatchedList;
    }


    public List<String> getSkipedUserList() {
        return skipedUserList;
    }

    /**
     * Replaces the list wholesale, including the empty one the full constructor made.
     */
    public void setSkipedUserList(List<String> skipedUserList) {
        this.skipedUserList = skipedUserList;
    }

    public List<String> getChatList() {
        return chatList;
    }

    public void setChatList(List<String> chatList) {
        this.chatList = chatList;
    }

    /**
     * Latitude and longitude default to 0.0 when never set, which is indistinguishable from a real
     * coordinate of zero.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    /**
     * The stored property name follows this getter's spelling exactly, so documents written under
     * it use that same key.
     */
    public String getCompnay() {
        return compnay;
    }

    public void setCompnay(String compnay) {
        this.compnay = compnay;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLivingIn() {
        return livingIn;
    }

    public void setLivingIn(String livingIn) {
        this.livingIn = livingIn;
    }

    public List<String> getRegistrationTokens() {
        return registrationTokens;
    }

    public void setRegistrationTokens(List<String> registrationTokens) {
        this.registrationTokens = registrationTokens;
    }

    /**
     * Parcelled last, after the registration tokens.
     */
    public String getVerificationId() {
        return verificationId;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

    /**
     * Returns the same shared instance as the CREATOR field.
     */
    public static Creator<HuluUser> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks up this public static field by its exact name to rebuild parcelled objects;
     * createFromParcel hands the parcel to the private constructor, which reads fields in write
     * order.
     */
    public static final Creator<HuluUser> CREATOR = new Creator<HuluUser>() {
        @Override
        public HuluUser createFromParcel(Parcel in) {
            return new HuluUser(in);
        }

        @Override
        public HuluUser[] newArray(int size) {
            // The array elements start as null; the framework fills them.
            return new HuluUser[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because every field is a string, a string list, a double or an int, so none
        // carries a file descriptor.
        return 0;
    }
}
