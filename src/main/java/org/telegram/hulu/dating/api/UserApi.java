/*
 * Stores and loads user profiles in the Firestore "users" collection, one document per user keyed
 * by its ID; each call returns an asynchronous Task that callers must listen to for its result or
 * failure.
 */
package org.telegram.hulu.dating.api;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.telegram.hulu.dating.models.HuluUser;

public class UserApi {

    private static final String COLLECTION_NAME = "users";

    private static CollectionReference getUsersCollection() {
        return FirebaseFirestore.getInstance().collection(COLLECTION_NAME);
    }

    public static Task<Void> createUser(HuluUser huluUser) {
        // The document ID comes from getUid, and set without merge options replaces the whole
        // document with this object's properties.
        return getUsersCollection().document(huluUser.getUid()).set(huluUser);
    }

    public static Task<DocumentSnapshot> getUser(String userId) {
        return getUsersCollection().document(userId).get();
    }
}
