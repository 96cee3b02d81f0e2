// Stand-in for React Native's ReactApplicationContext: the app context the native modules share,
// with the UI managers the host registered, by UI-manager type, whether a React instance runs, and
// the names of the device events sent to JS through it, in order.
package com.facebook.react.bridge;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ReactContext {
    public final SparseArray<UIManager> uiManagers = new SparseArray<>();

    public boolean activeReactInstance;

    public final List<String> deviceEvents = new ArrayList<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public boolean hasActiveReactInstance() {
        return activeReactInstance;
    }
}
