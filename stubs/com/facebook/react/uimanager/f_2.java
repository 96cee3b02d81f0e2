// Stand-in for React Native's JSTouchDispatcher (obfuscated f_2): turns the touches of the root view
// it was made for into JS touch events.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public class f_2 {
    public final ViewGroup root;

    public f_2(ViewGroup root) {
        this.root = root;
    }
}
