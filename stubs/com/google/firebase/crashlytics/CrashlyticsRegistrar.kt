// Stand-in for Crashlytics' component registrar (Firebase ships as AARs): its factory builds the
// crash reporter for the container it is given.
package com.google.firebase.crashlytics

import components.ComponentContainer

class CrashlyticsRegistrar {
    companion object {
        /**
         * Ignores the container, from which Crashlytics builds its reporter.
         */
        @JvmStatic
        fun buildCrashlytics(registrar: CrashlyticsRegistrar, container: ComponentContainer): Any = FirebaseCrashlytics()
    }
}
