// Stand-in for React Native's ToastModule: the native module bound to the app's React context.
package com.facebook.react.modules.toast;

import com.facebook.react.bridge.ReactApplicationContext;

public class ToastModule {
    private final ReactApplicationContext reactContext;

    public ToastModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }
}
