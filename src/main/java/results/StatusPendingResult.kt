/*
 * One-shot sign-in result: complete stores it once and notifies the listeners added so far, and a
 * listener added later is called at once with the stored status. Listener callbacks run outside
 * the lock.
 */
package results

import apiclient.ApiClient
import auth.SignInResult
import com.google.android.gms.common.api.Status

/** A sign-in result that arrives once; status listeners hear of it, at once if it is already set. */
open class StatusPendingResult(val apiClient: ApiClient?, kind: Int) {
    private val listeners = ArrayList<StatusListener>()
    var result: SignInResult? = null

    /** Sets the result. */
    fun complete(result: SignInResult) {
        // Listeners are copied under the lock and called after it is released, so a callback that
        // adds a listener does not disturb this iteration.
        val waiting = synchronized(this) {
            // A second complete throws IllegalStateException and leaves the first result in place.
            check(this.result == null) { "Result has already been set" }
            this.result = result
            ArrayList(listeners)
        }
        waiting.forEach { it.onComplete(result.status) }
    }

    fun addStatusListener(listener: StatusListener) {
        val done = synchronized(this) {
            // A listener is either queued here or called directly below, never both.
            if (result == null) listeners.add(listener)
            result
        }
        if (done != null) listener.onComplete(done.status)
    }

    fun interface StatusListener {
        fun onComplete(status: Status)
    }
}
