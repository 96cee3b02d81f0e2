// Stand-in for React Native's animated nodes manager (obfuscated u_2): its context and the two
// flags telling for which UI-manager type (2 = Fabric, else the old one) its event listener is set.
package com.facebook.react.animated;

import com.facebook.react.bridge.ReactApplicationContext;

public class u_2 {
    public final ReactApplicationContext e;
    public boolean h_2;
    public boolean i;

    public u_2(ReactApplicationContext e) {
        this.e = e;
    }
}
