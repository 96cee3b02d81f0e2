// Stand-in for React Native's WritableMap (a native map in the library): keeps what is put in it
// and gives it back.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(values);
    }
}
