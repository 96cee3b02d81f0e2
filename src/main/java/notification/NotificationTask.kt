/*
 * A Runnable whose work is chosen by kind. Only kind 3 does anything; any other kind returns at
 * once.
 */
package notification

import android.app.NotificationManager
import android.content.Context
import app.util.ForegroundInfo
import futures.ListenableFuture
import java.util.UUID

/**
 * Kind 3 shows [info]'s notification for the work [id] (tagged with the id) and then completes
 * [future]; a failure goes into [future], and a cancelled future shows nothing. [target] is the
 * updater that posted it.
 */
class NotificationTask(
    @JvmField val target: Any?,
    @JvmField val future: ListenableFuture<Any?>,
    @JvmField val id: UUID,
    @JvmField val info: ForegroundInfo,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> try {
                if (!future.isCancelled) {
                    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The work id string is the notification tag, so together with
                    // info.notificationId it names one notification. A later notify with the same
                    // pair replaces it.
                    manager.notify(id.toString(), info.notificationId, info.notification)
                }
                future.complete(null)
            } catch (e: Throwable) {
                // Any Throwable, including a failed notify, goes to the future through
                // setException instead of escaping run.
                future.setException(e)
            }
        }
    }
}
