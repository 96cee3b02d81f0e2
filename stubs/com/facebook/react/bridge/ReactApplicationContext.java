// Stand-in for React Native's ReactApplicationContext: the app context the native modules share,
// with the UI managers the host registered, by UI-manager type, and whether a React instance runs.
package com.facebook.react.bridge;

import android.content.Context;
import android.util.SparseArray;

public class ReactApplicationContext extends ReactContext {
    public final SparseArray<UIManager> uiManagers = new SparseArray<>();

    public boolean activeReactInstance;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public boolean hasActiveReactInstance() {
        return activeReactInstance;
    }
}
