package framecache

import android.os.Handler
import android.os.Looper
import app.permission.TaskRunner
import clock.MonotonicClock
import framestore.FrameStore

/** Frames of an animation, dropped once it has not been drawn for over 2 s; checked every second. */
class ExpiringFrameCache(val clock: MonotonicClock, val frameStore: FrameStore?) {
    var expiryPending = false
    var lastAccessTime = 0L
    private val handler = Handler(Looper.getMainLooper())

    @Synchronized
    fun scheduleExpiry() {
        if (!expiryPending) {
            expiryPending = true
            handler.postDelayed(TaskRunner(this, 9), 1000L)
        }
    }
}
