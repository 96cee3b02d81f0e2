package Q0

import app.util.WorkScheduler

/** Schedules work on the executor [e]; [a] holds the requests enqueued so far. */
open class q_2(@JvmField val e: TaskExecutor) : WorkScheduler() {
    @JvmField
    val a = ArrayList<P0.t_2>()
}

/** Runs tasks on the scheduler's thread. */
fun interface TaskExecutor {
    fun a(task: Runnable)
}
