// Stand-in for React Native's WritableArray (a native array in the library): keeps what is pushed
// on it, in order, and gives it back by index.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    public void pushMap(WritableMap value) {
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public WritableMap getMap(int index) {
        return (WritableMap) values.get(index);
    }
}
