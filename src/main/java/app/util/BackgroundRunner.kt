/*
 * A single daemon thread runs every task in the order submitted; being a daemon, it never keeps
 * the process alive by itself.
 */
package app.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the screens' tasks off the main thread, one after another in the order given. */
object BackgroundRunner {
    val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "background").apply { isDaemon = true } }

    fun run(task: Runnable) = executor.execute(task)
}
