// Stand-in for React Native's ReadableMap: a map JS can read; WritableMap is one.
package com.facebook.react.bridge;

public interface ReadableMap {
}
