/*
 * Stand-in for Firestore (outside code that can't be had): a small in-process document store.
 * Documents live in memory as field maps, grouped by collection, and are lost when the process
 * ends. On first use the store is seeded from /firestore-seed.json on the classpath, shaped as
 * {"<collection>": {"<documentId>": {field: value, ...}}}.
 */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final String SEED_RESOURCE = "/firestore-seed.json";

    private static FirebaseFirestore instance;

    // collection name -> document id -> document fields
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
        seed();
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any string is accepted as the name here, unlike Firestore, which throws
        // IllegalArgumentException for a path with an even number of segments.
        return new CollectionReference(this, collectionPath);
    }

    /** Returns a copy of the stored document, or null when there is none. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> read(String collectionPath, String documentId) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        Map<String, Object> data = documents == null ? null : documents.get(documentId);
        return data == null ? null : (Map<String, Object>) copyValue(data);
    }

    /** Stores a copy of the given fields, replacing any document with the same id. */
    @SuppressWarnings("unchecked")
    synchronized void write(String collectionPath, String documentId, Map<String, Object> data) {
        Map<String, Map<String, Object>> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new HashMap<>();
            collections.put(collectionPath, documents);
        }
        documents.put(documentId, (Map<String, Object>) copyValue(data));
    }

    // Lists and maps are copied so that stored documents never share state with callers.
    private static Object copyValue(Object value) {
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), copyValue(entry.getValue()));
            }
            return copy;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private void seed() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream(SEED_RESOURCE)) {
            JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Iterator<String> collectionNames = root.keys();
            while (collectionNames.hasNext()) {
                String collectionPath = collectionNames.next();
                JSONObject documents = root.getJSONObject(collectionPath);
                Iterator<String> documentIds = documents.keys();
                while (documentIds.hasNext()) {
                    String documentId = documentIds.next();
                    Map<String, Object> data =
                            (Map<String, Object>) fromJson(documents.getJSONObject(documentId));
                    write(collectionPath, documentId, data);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Could not read " + SEED_RESOURCE, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        // Numbers stay as org.json parsed them, often Integer; Firestore returns whole numbers as
        // Long.
        return value;
    }
}
