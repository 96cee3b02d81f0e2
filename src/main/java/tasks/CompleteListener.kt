package tasks

/** Told when a task completes. */
interface CompleteListener {
    fun onComplete(task: TaskResult)
}
