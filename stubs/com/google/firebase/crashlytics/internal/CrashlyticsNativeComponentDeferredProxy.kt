// Stand-in for Crashlytics' proxy of its native (NDK) component: keeps the component once the
// deferred dependency gives it.
package com.google.firebase.crashlytics.internal

import deferred.ProviderRef

class CrashlyticsNativeComponentDeferredProxy {
    @Volatile
    var availableNativeComponent: Any? = null

    companion object {
        @JvmStatic
        fun onNativeComponentAvailable(proxy: CrashlyticsNativeComponentDeferredProxy, provider: ProviderRef) {
            proxy.availableNativeComponent = provider.get()
        }
    }
}
