/*
 * A one-method interface, so a lambda can handle each delivered intent.
 */
package app.dispatch3

import android.content.Intent

/** Handles one intent delivered to a background service. */
fun interface IntentHandler {
    fun handle(intent: Intent)
}
