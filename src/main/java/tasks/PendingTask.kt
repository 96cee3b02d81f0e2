package tasks

/** A task completed later through setResult/setException/setCanceled: TaskResult. */
typealias PendingTask = TaskResult
