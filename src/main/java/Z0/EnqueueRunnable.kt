/*
 * Appends the continuation's requests under the shared list's lock, then sets enqueued outside
 * that lock.
 */
package Z0

/** Adds the requests of [continuation] to its scheduler's work and marks it enqueued. */
class EnqueueRunnable(private val continuation: Q0.WorkContinuation) : Runnable {
    override fun run() {
        val work = continuation.workManager.enqueuedWork
        synchronized(work) { work.addAll(continuation.work) }
        continuation.enqueued = true
    }
}
