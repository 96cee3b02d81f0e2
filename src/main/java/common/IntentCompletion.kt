/*
 * Ends wakeful work for an intent by clearing its wakeful extra and releasing the shared wake
 * lock.
 */
package common

import android.content.Intent
import android.os.PowerManager

/** Ends the work on a wakeful intent: clears its mark and lets go of the wake lock held for it. */
object IntentCompletion {
    const val EXTRA_WAKEFUL = "wakeful"

    /** The wake lock held while a wakeful intent is worked on. */
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null

    @JvmStatic
    fun finish(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL, false)) {
            // With the extra cleared, a second finish on the same intent does nothing.
            intent.putExtra(EXTRA_WAKEFUL, false)
            wakeLock?.let { if (it.isHeld) it.release() }
        }
    }
}
