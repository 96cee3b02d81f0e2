/*
 * Receives the finished TaskResult itself, so it can read any outcome.
 */
package tasks

/** Told when a task completes. */
fun interface CompleteListener {
    fun onComplete(task: TaskResult)
}
