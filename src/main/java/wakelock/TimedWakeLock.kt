/*
 * Counts holds itself on top of a platform partial wake lock that is not reference counted. Under
 * lock, the platform lock is taken when the count leaves zero and released when it returns to
 * zero. Every acquire also posts a delayed task on the main looper.
 */
package wakelock

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import app.permission.TaskRunner

/** A partial wake lock held once per acquire; each hold ends after its timeout (TaskRunner kind 27). */
class TimedWakeLock(context: Context, val tag: String) {
    val lock = Any()
    var heldCount = 0
    private val handler = Handler(Looper.getMainLooper())
    private val wakeLock = (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag).apply { setReferenceCounted(false) }

    fun acquire(timeoutMs: Long) = synchronized(lock) {
        // The platform lock is acquired without its own timeout, so it stays held until heldCount
        // returns to zero.
        if (heldCount++ == 0) wakeLock.acquire()
        handler.postDelayed(TaskRunner(this, 27), timeoutMs)
    }

    fun isHeld() = synchronized(lock) { heldCount > 0 }

    /**
     * Ends only one hold, the same as releaseNow, so with two holds the lock stays held.
     */
    fun forceRelease() = releaseNow()

    /** Ends one hold; the lock goes when none is left. */
    fun releaseNow() = synchronized(lock) {
        // The guard keeps the count from going below zero. For example, two acquires followed by
        // three releases free the lock once, and the third release does nothing.
        if (heldCount > 0 && --heldCount == 0) wakeLock.release()
    }
}
