package tasks

/** A task whose completion callbacks are told about: the task with its result, TaskResult. */
typealias TaskHandle = TaskResult
