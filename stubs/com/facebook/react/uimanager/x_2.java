// Stand-in for React Native's UI-manager helper (obfuscated x_2): r finds the UI manager of a type
// in the context, null when none is there.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;

public final class x_2 {
    private x_2() {
    }

    public static UIManager r(ReactApplicationContext context, int uiManagerType, boolean returnNullIfInactive) {
        return context.uiManagers.get(uiManagerType);
    }
}
