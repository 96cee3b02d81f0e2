package app.util

import android.app.Notification

/** The notification shown while a work runs in the foreground, under [notificationId]. */
class ForegroundInfo(val notificationId: Int, val notification: Notification)
