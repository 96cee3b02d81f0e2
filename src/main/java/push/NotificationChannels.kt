/*
 * prepare throws IllegalStateException on devices below API 26 and otherwise returns without doing
 * anything more.
 */
package push

import android.os.Build

/** The step before the app's notification channels are made: they exist only from API 26 on. */
object NotificationChannels {
    fun prepare() = check(Build.VERSION.SDK_INT >= 26) { "Notification channels need API 26" }
}
