/*
 * A one-shot completion cell: the first trySet records its value and marks the task complete, and
 * every later call changes nothing and returns false.
 */
package completion

/** A task completed once: with a result, an error, or cancelled. Each trySet says whether it won. */
class TaskSource<T> {
    var isComplete = false
        private set
    var isCancelled = false
        private set
    var result: T? = null
        private set
    var error: Exception? = null
        private set

    fun trySetResult(value: T): Boolean = complete { result = value }

    fun trySetCancelled(): Boolean = complete { isCancelled = true }

    fun trySetError(e: Exception): Boolean = complete { error = e }

    /**
     * The check and the set share one lock, so two racing callers cannot both win.
     */
    private inline fun complete(set: () -> Unit): Boolean = synchronized(this) {
        if (isComplete) return false
        set()
        isComplete = true
        true
    }
}
