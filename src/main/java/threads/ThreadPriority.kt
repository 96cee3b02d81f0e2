/*
 * Each new thread wraps its task in a TaskRunnable of kind 19 that carries this factory.
 */
package threads

import app.runner2.TaskRunnable
import java.util.concurrent.ThreadFactory

/** Makes threads that run their task at [priority] (an android.os.Process thread priority). */
class ThreadPriority(@JvmField val priority: Int) : ThreadFactory {
    override fun newThread(task: Runnable) = Thread(TaskRunnable(this, 19, task))
}
