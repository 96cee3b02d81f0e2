// Stand-in for React Native's Fabric event dispatcher (obfuscated g_2): F is its frame callback.
package com.facebook.react.uimanager.events;

public class g_2 {
    public final f_2 F = new f_2(this);
}
