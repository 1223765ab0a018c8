/*
 * Tests that a HuluUser survives storage through UserApi and that both HuluUser and the profile
 * User model survive an Android Parcel round trip. Fixtures come from newUser and huluUser.
 * assertSameUser compares every field the tests read, and roundTrip writes a value into a Parcel
 * and rebuilds it through the class's CREATOR. The Robolectric runner supplies a working Parcel
 * and Task implementation on the JVM.
 */
package org.telegram.hulu.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.hulu.dating.api.UserApi;
import org.telegram.hulu.dating.models.HuluUser;
import org.telegram.hulugram.models.User;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatingUserTest {

    /**
     * Builds a user with fixed data that differs only by uid. One list argument is passed as null.
     * A user built here and stored is expected to read back with an empty skipped list (see the
     * second half of createdUserIsReadBack).
     */
    private static HuluUser newUser(String uid) {
        return new HuluUser(uid, "777", "female", "1990-02-03", "+100", "21", "35",
                "2024-05-01", Arrays.asList("u2", "u3"), Arrays.asList("u4"), null,
                Arrays.asList("u5"), 52.52, 13.405, "About", 40, "Engineer", "Acme", "TU",
                "Berlin", Arrays.asList("tok"), "ver-1");
    }

    private static HuluUser huluUser(String uid) {
        // The skipped list is set after construction, so stored and parcelled copies of this user
        // must keep a non-empty skipped list.
        HuluUser user = newUser(uid);
        user.setSkipedUserList(Arrays.asList("u6", "u7"));
        return user;
    }

    private static void assertSameUser(HuluUser expected, HuluUser actual) {
        // The fourteen string fields are compared as two lists in one assertion, so a failure
        // prints every expected and actual value side by side instead of stopping at the first
        // mismatch.
        assertEquals(Arrays.asList(expected.getUid(), expected.getTgUserId(), expected.getGender(),
                expected.getBirthday(), expected.getPhoneNumber(), expected.getMinAge(),
                expected.getMaxAge(), expected.getLoginDate(), expected.getAboutMe(),
                expected.getJobTitle(), expected.getCompnay(), expected.getSchool(),
                expected.getLivingIn(), expected.getVerificationId()),
                Arrays.asList(actual.getUid(), actual.getTgUserId(), actual.getGender(),
                actual.getBirthday(), actual.getPhoneNumber(), actual.getMinAge(),
                actual.getMaxAge(), actual.getLoginDate(), actual.getAboutMe(),
                actual.getJobTitle(), actual.getCompnay(), actual.getSchool(),
                actual.getLivingIn(), actual.getVerificationId()));
        assertEquals(expected.getLikesList(), actual.getLikesList());
        assertEquals(expected.getUnmatchedList(), actual.getUnmatchedList());
        assertEquals(expected.getSkipedUserList(), actual.getSkipedUserList());
        assertEquals(expected.getChatList(), actual.getChatList());
        assertEquals(expected.getRegistrationTokens(), actual.getRegistrationTokens());
        // A delta of 0 makes the coordinate checks exact, so any precision lost in storage or
        // parcelling fails the test.
        assertEquals(expected.getLatitude(), actual.getLatitude(), 0);
        assertEquals(expected.getLongitude(), actual.getLongitude(), 0);
        assertEquals(expected.getMaxDistance(), actual.getMaxDistance());
    }

    /**
     * Generic over any Parcelable so the same helper serves both HuluUser and User.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the read position at the end of the data, so it must be rewound to 0
            // before the creator reads, or nothing would be read back.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the Parcel to its pool even when createFromParcel
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void createdUserIsReadBack() {
        HuluUser user = huluUser("dating-user-1");
        Task<Void> created = UserApi.createUser(user);
        // The task is checked straight away without waiting, so this assertion needs createUser to
        // return an already completed task.
        assertTrue(created.isSuccessful());

        DocumentSnapshot snapshot = UserApi.getUser("dating-user-1").getResult();
        assertTrue(snapshot.exists());
        // toObject maps the stored document back to a HuluUser, which must match the original
        // field by field.
        assertSameUser(user, snapshot.toObject(HuluUser.class));

        UserApi.createUser(newUser("dating-user-2"));
        HuluUser fresh = UserApi.getUser("dating-user-2").getResult().toObject(HuluUser.class);
        assertEquals(Arrays.asList("u4"), fresh.getUnmatchedList());
        // An empty list is expected here, not null, even though this user never had its skipped
        // list set.
        assertEquals(Collections.emptyList(), fresh.getSkipedUserList());
    }

    @Test
    public void missingUserDoesNotExist() {
        DocumentSnapshot snapshot = UserApi.getUser("no-such-user").getResult();
        assertFalse(snapshot.exists());
        // For a document that does not exist, Firestore's toObject returns null rather than an
        // empty object.
        assertNull(snapshot.toObject(HuluUser.class));
    }

    @Test
    public void huluUserSurvivesParcel() {
        HuluUser user = huluUser("parcel-user");
        assertSameUser(user, roundTrip(user, HuluUser.CREATOR));
    }

    @Test
    public void profileUserSurvivesParcel() {
        User user = new User("p1", "male", "30", "50", "25-35", "MIT", "Dev", "Acme", "Oslo",
                Arrays.asList("a", "b"), Collections.singletonList("tok"), null);
        // g is set through its setter after construction, so this checks that a field set later is
        // still written to the Parcel.
        user.setG("extra");
        User copy = roundTrip(user, User.CREATOR);
        assertEquals(Arrays.asList("p1", "male", "30", "50", "25-35", "MIT", "Dev", "Acme", "Oslo", "extra"),
                Arrays.asList(copy.getUid(), copy.getGender(), copy.getAge(), copy.getMaxDisance(),
                copy.getAgeRagne(), copy.getSchool(), copy.getJobTitle(), copy.getCompany(),
                copy.getLivingIn(), copy.getG()));
        assertEquals(Arrays.asList("a", "b"), copy.getLikesList());
        assertEquals(Collections.singletonList("tok"), copy.getRegistrationTokens());
        // A null list given to the constructor is expected to stay null after the round trip, not
        // to turn into an empty list.
        assertNull(copy.getUnmatchedList());
    }
}
