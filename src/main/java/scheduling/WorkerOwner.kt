/*
 * Scheduler is a lambda-friendly interface that accepts WorkSpecs; WorkerOwner keeps one fixed
 * scheduler and a log tag constant.
 */
package scheduling

import work.WorkSpec

/** Takes work specs to run. */
fun interface Scheduler {
    fun schedule(spec: WorkSpec)
}

/** Holds back delayed work; once a spec's delay is over it goes to [scheduler]. */
class WorkerOwner(@JvmField val scheduler: Scheduler) {
    companion object {
        const val TAG = "WM-DelayedWorkTracker"
    }
}
