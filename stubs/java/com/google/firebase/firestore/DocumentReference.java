/*
 * Stand-in for Firestore (outside code that can't be had): one document of the in-process
 * document store. Writes and reads happen synchronously, so the returned Tasks are already
 * complete.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String documentId;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String documentId) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.documentId = documentId;
    }

    /**
     * Replaces the document with the data's properties: a Map's entries, or else the bean
     * properties of the object (see toData). The task fails if the data can't be read.
     */
    public Task<Void> set(Object data) {
        try {
            firestore.write(collectionPath, documentId, toData(data));
            return new Task<>(null, null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = firestore.read(collectionPath, documentId);
        return new Task<>(new DocumentSnapshot(documentId, data), null);
    }

    /**
     * Turns an object into document fields. Every public non-static getX()/isX() without
     * parameters that has a public non-static setX() taking the same type becomes field "x";
     * values are kept as they are.
     */
    static Map<String, Object> toData(Object data) throws ReflectiveOperationException {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (data instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                fields.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return fields;
        }
        for (Method getter : data.getClass().getMethods()) {
            String suffix = accessorSuffix(getter);
            // A getter without a matching setter is skipped here, unlike Firestore, which also
            // writes such getters and public fields.
            if (suffix != null && hasSetter(data.getClass(), suffix, getter.getReturnType())) {
                fields.put(propertyName(suffix), getter.invoke(data));
            }
        }
        return fields;
    }

    /** The field name for an accessor suffix: "Uid" -> "uid", "LikesList" -> "likesList". */
    static String propertyName(String suffix) {
        return Character.toLowerCase(suffix.charAt(0)) + suffix.substring(1);
    }

    // "X" for a getter getX() or isX() (boolean only), null for any other method.
    private static String accessorSuffix(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return name.substring(3);
        }
        Class<?> type = method.getReturnType();
        if (name.startsWith("is") && name.length() > 2
                && (type == boolean.class || type == Boolean.class)) {
            return name.substring(2);
        }
        return null;
    }

    private static boolean hasSetter(Class<?> type, String suffix, Class<?> valueType) {
        try {
            Method setter = type.getMethod("set" + suffix, valueType);
            return !Modifier.isStatic(setter.getModifiers());
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
