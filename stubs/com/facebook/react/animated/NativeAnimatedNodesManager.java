// Stand-in for React Native's NativeAnimatedNodesManager: its context and the two flags telling for
// which UI-manager type (2 = Fabric, else the old one) its event listener is set, and the event
// drivers of animated values, keyed by view tag + event name, fed by handleEvent.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.Map;

public class NativeAnimatedNodesManager {
    public final ReactApplicationContext mReactApplicationContext;
    public boolean mEventListenerInitializedForFabric;
    public boolean mEventListenerInitializedForNonFabric;
    public final Map<String, RCTEventEmitter> eventDrivers = new HashMap<>();

    public NativeAnimatedNodesManager(ReactApplicationContext reactApplicationContext) {
        this.mReactApplicationContext = reactApplicationContext;
    }

    public void handleEvent(Event<?> event) {
        RCTEventEmitter driver = eventDrivers.get(event.getViewTag() + event.getEventName());
        if (driver != null) {
            event.dispatch(driver);
        }
    }
}
