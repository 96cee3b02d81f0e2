package work

import ids.WorkKey

/** The work request a runner executes. */
class WorkSpec(val id: String, val generation: Int)

/** Runs the worker of one work request. */
class WorkerRunner(val spec: WorkSpec)

fun interface ExecutionListener {
    fun onExecuted(id: WorkKey, reschedule: Boolean)
}

/** Keeps the runner of each work id being executed and tells its listeners when one is done. */
class WorkProcessor {
    val lock = Any()
    val listeners = ArrayList<ExecutionListener>()
    val runners = HashMap<String, WorkerRunner>()

    fun findRunner(workId: String) = runners[workId]

    fun removeRunner(workId: String) = runners.remove(workId)

    companion object {
        const val TAG = "WM-Processor"
    }
}
