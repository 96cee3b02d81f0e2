/*
 * Forwards each received Intent to the listener lambda and ignores the Context.
 */
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A receiver that hands each state broadcast to its listener. */
class StateReceiver(private val listener: (Intent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = listener(intent)
}
