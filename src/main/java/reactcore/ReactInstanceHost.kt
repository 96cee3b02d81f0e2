/*
 * Passes back presses that were not handled on to a fallback Runnable, and only on the UI thread.
 */
package reactcore

import com.facebook.react.bridge.UiThreadUtil

/** Hands a back press that React did not take on to the activity's own back handling. */
class ReactInstanceHost(private val defaultBackHandler: Runnable) {
    fun invokeDefaultOnBackPressed() {
        // The assertion fails before the handler runs when called off the UI thread.
        UiThreadUtil.assertOnUiThread()
        defaultBackHandler.run()
    }
}
