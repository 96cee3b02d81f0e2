/*
 * Task holds its listeners until completion; TaskSource completes its task once, storing the
 * result or the exception and then calling every queued listener.
 */
package taskapi

/** A task completed once, through its TaskSource, with a result or an exception. */
class Task {
    private val listeners = ArrayList<TaskListener>()
    private var complete = false
    var result: Any? = null
    var exception: Exception? = null

    fun isComplete() = synchronized(this) { complete }

    /** Calls the listener on completion, at once if the task is already complete. */
    fun addCompletionListener(listener: TaskListener) {
        synchronized(this) {
            if (!complete) {
                listeners.add(listener)
                return
            }
        }
        // The call runs outside the lock, so a listener added after completion runs at once on the
        // adding thread without holding the task's monitor.
        listener.onComplete(this)
    }

    internal fun complete(value: Any?, error: Exception?) {
        synchronized(this) {
            // A second completion throws IllegalStateException from check and leaves the stored
            // outcome unchanged.
            check(!complete) { "Task is already complete" }
            result = value
            exception = error
            complete = true
        }
        listeners.forEach { it.onComplete(this) }
    }
}

fun interface TaskListener {
    fun onComplete(task: Task)
}

/** The side of a task that completes it. */
class TaskSource {
    val task = Task()

    fun setResult(value: Any?) = task.complete(value, null)

    fun setException(error: Exception) = task.complete(null, error)
}
