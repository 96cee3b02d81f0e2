package Z0

/** Adds the requests of [continuation] to its scheduler's work and marks it enqueued. */
class e_2(private val continuation: Q0.l_2) : Runnable {
    override fun run() {
        val work = continuation.a.a
        synchronized(work) { work.addAll(continuation.b) }
        continuation.m = true
    }
}
