/*
 * Keeps one WorkerRunner per work id in a map shared under lock, along with the listeners told
 * when work finishes. runningSpec reads the map under the lock, while findRunner and removeRunner
 * take no lock themselves.
 */
package work

import ids.WorkKey

/**
 * The work request a runner executes. [constraints] names what must hold before it may run
 * (e.g. "charging"); [workerClassName] is the worker that does it.
 */
class WorkSpec(val id: String, val generation: Int, val constraints: Set<String> = emptySet(), val workerClassName: String = "") {
    /**
     * True when at least one constraint is named; an empty set means the work may run at any time.
     */
    fun hasConstraints() = constraints.isNotEmpty()
}

/** Runs the worker of one work request. */
class WorkerRunner(val spec: WorkSpec)

fun interface ExecutionListener {
    fun onExecuted(id: WorkKey, reschedule: Boolean)
}

/** Keeps the runner of each work id being executed and tells its listeners when one is done. */
class WorkProcessor {
    val lock = Any()
    val listeners = ArrayList<ExecutionListener>()
    /**
     * Keyed by the work id string, so a second runner put under the same id replaces the first.
     */
    val runners = HashMap<String, WorkerRunner>()

    fun findRunner(workId: String) = runners[workId]

    fun removeRunner(workId: String) = runners.remove(workId)

    /** The spec of the work running under [workId], or null when none is. */
    fun runningSpec(workId: String) = synchronized(lock) { runners[workId]?.spec }

    companion object {
        const val TAG = "WM-Processor"
    }
}
