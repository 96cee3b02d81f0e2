// Stand-in for Crashlytics' proxy of Remote Config: once Remote Config is there, subscribes the
// rollouts listener to its "firebase" namespace.
package com.google.firebase.crashlytics.internal

import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import deferred.ProviderRef

object RemoteConfigDeferredProxy {
    @JvmStatic
    fun subscribeListener(listener: CrashlyticsRemoteConfigListener, provider: ProviderRef) {
        (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber("firebase", listener)
    }
}
