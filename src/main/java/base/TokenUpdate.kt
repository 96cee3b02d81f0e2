/*
 * Stores the token under fcmToken in the screen's ApiClient preferences; apply() writes it to disk
 * in the background.
 */
package base

import com.nordebex.app.MainActivity_

/** Keeps the push token in the app's settings, where logging out reads it to delete it. */
class TokenUpdate(private val activity: MainActivity_, private val token: String) : Runnable {
    override fun run() {
        activity.prefs.preferences.edit().putString("fcmToken", token).apply()
    }
}
