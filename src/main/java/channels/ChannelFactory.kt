/*
 * Builds a high-importance channel whose id is also its visible name. Each configure method then
 * sets one thing: the description, the badge, blue lights or vibration. None of them registers the
 * channel with the system.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/** Makes and sets up the app's notification channels. */
object ChannelFactory {
    fun create(id: String) = NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH)
    fun configure(channel: NotificationChannel) { channel.description = "Messages from the service" }
    fun configureAlerts(channel: NotificationChannel) { channel.setShowBadge(true) }
    fun configureLights(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
    }
    fun configureVibration(channel: NotificationChannel) { channel.enableVibration(true) }
}
