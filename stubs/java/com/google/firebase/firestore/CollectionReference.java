/*
 * Stand-in for Firestore (outside code that can't be had): a named collection of the in-process
 * document store, used only to reach its documents by id.
 */
package com.google.firebase.firestore;

public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath, documentPath);
    }
}
