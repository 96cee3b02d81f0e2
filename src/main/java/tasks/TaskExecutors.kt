/*
 * Holds an executor that runs work synchronously, with no queue and no thread switch.
 */
package tasks

import java.util.concurrent.Executor

object TaskExecutors {
    /** Runs each command at once on the calling thread. */
    val immediate = Executor { it.run() }
}
