// Stand-in for React Native's WritableMap (a native map in the library): keeps what is put in it
// and gives it back.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap implements ReadableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public int getInt(String key) {
        return (Integer) values.get(key);
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    public WritableMap getMap(String key) {
        return (WritableMap) values.get(key);
    }

    public WritableArray getArray(String key) {
        return (WritableArray) values.get(key);
    }

    public HashMap<String, Object> toHashMap() {
        // Nested maps and arrays stay as they are; React Native's toHashMap turns them into
        // HashMap and ArrayList.
        return new HashMap<>(values);
    }
}
