// Stand-in for React Native's legacy event dispatcher (obfuscated h): z is its frame callback.
package com.facebook.react.uimanager.events;

public class h {
    public final f_2 z = new f_2(this);
}
