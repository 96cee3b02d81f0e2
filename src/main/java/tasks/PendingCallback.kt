/*
 * Receives the TaskHandle, an alias of TaskResult, once the task completes.
 */
package tasks

/** Told when a task completes. */
fun interface PendingCallback {
    fun onComplete(task: TaskHandle)
}
