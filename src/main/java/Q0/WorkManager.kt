/*
 * Holds the executor that runs scheduler work, the shared list of enqueued requests and a
 * processor. TaskExecutor turns any execute function into a coroutine dispatcher.
 */
package Q0

import app.util.WorkScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import work.WorkProcessor
import java.util.concurrent.Executor

/** Schedules work on the executor [taskExecutor]; [enqueuedWork] holds the requests enqueued so far. */
open class WorkManager(@JvmField val taskExecutor: TaskExecutor) : WorkScheduler() {
    @JvmField
    val enqueuedWork = ArrayList<P0.WorkRequest>()

    /** Keeps the work being run. */
    @JvmField
    val processor = WorkProcessor()
}

/** Runs tasks on the scheduler's thread. */
fun interface TaskExecutor {
    fun execute(task: Runnable)

    fun runOnTaskThread(task: Runnable) = execute(task)

    /** Runs coroutines on the task thread. */
    val coroutineDispatcher: CoroutineDispatcher
        get() = Executor(::execute).asCoroutineDispatcher()
}
