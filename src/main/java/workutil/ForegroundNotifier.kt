package workutil

import Q0.TaskExecutor

/** Updates the notification of work running in the foreground, on [taskExecutor]'s thread. */
class ForegroundNotifier(@JvmField val taskExecutor: TaskExecutor)
