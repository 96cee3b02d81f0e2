package looper

/** The UI-thread task posted after a React context is made (MainThreadRunnable kind 23). */
typealias UIManagerLooperTask = task.runner.MainThreadRunnable
