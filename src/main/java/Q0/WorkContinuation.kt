/*
 * Groups requests for one enqueue. ids holds their UUID strings, and enqueued starts true only
 * when the manager already lists every request.
 */
package Q0

/** Requests [work] to enqueue together on [workManager]: their [ids], and whether all are [enqueued] already. */
class WorkContinuation(@JvmField val workManager: WorkManager, @JvmField val work: List<P0.WorkRequest>) {
    @JvmField
    val ids: List<String> = work.map { it.id.toString() }

    @JvmField
    var enqueued: Boolean = synchronized(workManager.enqueuedWork) { workManager.enqueuedWork.containsAll(work) }

    companion object {
        @JvmField
        val TAG = "WorkContinuationImpl"
    }
}
