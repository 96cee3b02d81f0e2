package Q0

import app.util.WorkScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import work.WorkProcessor
import java.util.concurrent.Executor

/** Schedules work on the executor [e]; [a] holds the requests enqueued so far. */
open class q_2(@JvmField val e: TaskExecutor) : WorkScheduler() {
    @JvmField
    val a = ArrayList<P0.t_2>()

    /** Keeps the work being run. */
    @JvmField
    val processor = WorkProcessor()
}

/** Runs tasks on the scheduler's thread. */
fun interface TaskExecutor {
    fun a(task: Runnable)

    fun runOnTaskThread(task: Runnable) = a(task)

    /** Runs coroutines on the task thread. */
    val coroutineDispatcher: CoroutineDispatcher
        get() = Executor(::a).asCoroutineDispatcher()
}
