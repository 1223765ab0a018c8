/*
 * Stand-in for Firestore (outside code that can't be had): a document read from the in-process
 * document store, holding its own copy of the fields (null when the document does not exist).
 */
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * Builds a new instance with the public no-arg constructor and calls each public setX() whose
     * field "x" is stored. Numbers are converted to the setter's double/int/long type; a missing
     * document gives null.
     */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (Modifier.isStatic(setter.getModifiers()) || !name.startsWith("set")
                        || name.length() <= 3 || setter.getParameterTypes().length != 1) {
                    continue;
                }
                String property = DocumentReference.propertyName(name.substring(3));
                if (!data.containsKey(property)) {
                    continue;
                }
                Class<?> type = setter.getParameterTypes()[0];
                Object value = convert(data.get(property), type);
                if (value == null && type.isPrimitive()) {
                    continue;
                }
                setter.invoke(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not convert document " + id + " to "
                    + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == int.class || type == Integer.class) {
                // intValue silently truncates longs outside the int range; Firestore throws for
                // them instead.
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
        }
        if (value instanceof List) {
            return new ArrayList<>((List<?>) value);
        }
        return value;
    }
}
