/*
 * A staging area in which flags, icon and sound go into a plain Notification. build copies these
 * values onto a freshly built notification, so each call to build makes a new one.
 */
package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

/**
 * A notification being put together: its fields are set one by one, then build() makes it. The
 * avatar, once loaded (onImageLoaded), becomes its large icon.
 */
class ImageCallback(private val context: Context, var channelId: String) {
    var contentIntent: PendingIntent? = null
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    val notification = Notification()
    private var largeIcon: Bitmap? = null

    fun setFlag(flag: Int, on: Boolean) {
        // Sets or clears the bits of flag. For example, flags 0b101 with setFlag(0b100, false)
        // leave 0b001.
        notification.flags = if (on) notification.flags or flag else notification.flags and flag.inv()
    }

    fun onImageLoaded(bitmap: Bitmap) {
        largeIcon = bitmap
    }

    fun build(): Notification {
        val built = Notification.Builder(context, channelId).setSmallIcon(notification.icon)
            .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
            .setLargeIcon(largeIcon).build()
        // ORed rather than replaced, so the flags the builder set stay alongside those from
        // setFlag.
        built.flags = built.flags or notification.flags
        built.sound = notification.sound
        built.audioStreamType = notification.audioStreamType
        built.audioAttributes = notification.audioAttributes
        return built
    }

    /**
     * limitText returns a text of 5121 characters as its first 5120, and returns null or shorter
     * text unchanged.
     */
    companion object {
        /** Texts past 5120 characters are cut there. */
        fun limitText(text: CharSequence?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
