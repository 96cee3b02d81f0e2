// Stand-in for react-native-background-timer's BackgroundTimerModule: sendEvent emits a device event
// by name to JS through the given context (kept in its deviceEvents).
package com.ocetnik.timer;

import com.facebook.react.bridge.ReactApplicationContext;

public class BackgroundTimerModule {
    public final ReactApplicationContext reactContext;

    public BackgroundTimerModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void sendEvent(ReactApplicationContext reactContext, String eventName) {
        // Records the name only, where the library emits it to JS through RCTDeviceEventEmitter.
        reactContext.deviceEvents.add(eventName);
    }
}
