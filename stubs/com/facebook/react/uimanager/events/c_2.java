// Stand-in for React Native's Event under its shrunk name (obfuscated c_2).
package com.facebook.react.uimanager.events;

public abstract class c_2<T extends c_2> extends Event<T> {
    protected c_2(int viewTag) {
        super(viewTag);
    }
}
