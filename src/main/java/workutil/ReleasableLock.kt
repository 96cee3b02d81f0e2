/*
 * A serial executor on top of another executor. Tasks queue under lock, and only one wrapped task
 * at a time is handed to the underlying executor.
 */
package workutil

import app.runner2.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs its tasks on [executor] one at a time, in order: each task, once done, releases the lock
 * to the next.
 */
class ReleasableLock(private val executor: Executor) : Executor {
    @JvmField val lock = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(TaskRunnable(command, 17, this))
            // Starts the task at once only when nothing is active; otherwise it waits in the
            // queue.
            if (active == null) release()
        }
    }

    /** Starts the next waiting task, if any. Called under [lock]. */
    fun release() {
        // An empty queue leaves active null, so the next execute starts right away.
        active = tasks.poll()
        active?.let(executor::execute)
    }
}
