package measurement

import android.os.Handler
import android.os.Looper
import holders.ValueHolder

/** Follows the app to and from the background for measurement. */
class LifecycleTracker(service: MeasurementService) : ServiceComponent(service) {
    var inBackground = false
    val sessionTracker = SessionTracker()

    fun getPrefs() = service.prefs

    fun getTriggerManager() = service.triggerManager
}

/** The app going to the background: the tracker (in holder) and when it happened. */
class BackgroundEvent(val holder: ValueHolder, val elapsedRealtime: Long, val timestamp: Long)

/** The current session: it ends in the background, and times out 30 min later unless restarted. */
class SessionTracker {
    var endedAt = 0L
    var timedOut = false
    val timeoutTask = SessionTimeout(30 * 60_000L) { timedOut = true }

    fun endSession(elapsedRealtime: Long, logEvent: Boolean, force: Boolean) {
        endedAt = elapsedRealtime
    }
}

/** Runs its task once the delay has passed since start(); another start() waits anew. */
class SessionTimeout(private val delayMs: Long, private val task: Runnable) {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.removeCallbacks(task)
        handler.postDelayed(task, delayMs)
    }
}
