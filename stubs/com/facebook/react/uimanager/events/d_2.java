// Stand-in for React Native's event dispatcher (obfuscated d_2): g adds a listener.
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<Object> listeners = new ArrayList<>();

    public void g(Object listener) {
        listeners.add(listener);
    }
}
