// Stands in for React Native's AccessibilityInfoModule: it reads whether the system turned
// animations off (reduce motion) and sends JS an event when that changes (kept in sentEvents).
package com.facebook.react.modules.accessibilityinfo;

import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityInfoModule {
    private final ReactApplicationContext reactContext;
    private Boolean reduceMotion;
    public final List<Boolean> sentEvents = new ArrayList<>();

    public AccessibilityInfoModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    public void updateAndSendReduceMotionChangeEvent() {
        boolean now = Settings.Global.getFloat(reactContext.getContentResolver(),
                Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) == 0f;
        if (!Boolean.valueOf(now).equals(reduceMotion)) {
            reduceMotion = now;
            // Only recorded in the list, where React Native emits the event to JS.
            sentEvents.add(now);
        }
    }
}
