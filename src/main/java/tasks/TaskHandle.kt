package tasks

/** A task whose completion callbacks are told about. */
open class TaskHandle
