// Stand-in for React Native's DevSettingsModule: the JS-facing dev settings, backed by the host's
// DevSupportManager.
package com.facebook.react.modules.debug;

import com.facebook.react.devsupport.interfaces.DevSupportManager;

public class DevSettingsModule {
    public final DevSupportManager mDevSupportManager;

    public DevSettingsModule(DevSupportManager devSupportManager) {
        this.mDevSupportManager = devSupportManager;
    }
}
