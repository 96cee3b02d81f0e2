// Stand-in for React Native's animated nodes manager (obfuscated u_2): its context and the two
// flags telling for which UI-manager type (2 = Fabric, else the old one) its event listener is set,
// and the event drivers of animated values, keyed by view tag + event name, fed by b (handleEvent).
package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.events.c_2;

import java.util.HashMap;
import java.util.Map;

public class u_2 {
    public final ReactApplicationContext e;
    public boolean h_2;
    public boolean i;
    public final Map<String, RCTEventEmitter> eventDrivers = new HashMap<>();

    public u_2(ReactApplicationContext e) {
        this.e = e;
    }

    public void b(c_2<?> event) {
        RCTEventEmitter driver = eventDrivers.get(event.getViewTag() + event.getEventName());
        if (driver != null) {
            event.dispatch(driver);
        }
    }
}
