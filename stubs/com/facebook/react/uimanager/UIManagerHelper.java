// Stand-in for React Native's UIManagerHelper: getUIManager finds the UI manager of a type in the
// context, null when none is there.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;

public final class UIManagerHelper {
    private UIManagerHelper() {
    }

    public static UIManager getUIManager(ReactApplicationContext context, int uiManagerType, boolean returnNullIfInactive) {
        // Ignores returnNullIfInactive, which React Native checks.
        return context.uiManagers.get(uiManagerType);
    }
}
