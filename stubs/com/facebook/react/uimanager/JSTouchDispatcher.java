// Stand-in for React Native's JSTouchDispatcher: turns the touches of the root view it was made for
// into JS touch events.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public class JSTouchDispatcher {
    public final ViewGroup root;

    public JSTouchDispatcher(ViewGroup root) {
        this.root = root;
    }
}
