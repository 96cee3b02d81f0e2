// Stands in for Fresco's JobScheduler: keeps the latest input (update) for a job; scheduleJob() hands
// it to the job on the executor and says whether there was one; clearJob() drops it.
package com.facebook.imagepipeline.producers

import java.util.concurrent.Executor

class JobScheduler(private val executor: Executor, private val job: (Any) -> Unit) {
    private var input: Any? = null

    @Synchronized fun update(value: Any) { input = value }

    @Synchronized fun clearJob() { input = null }

    fun scheduleJob(): Boolean {
        val value = synchronized(this) { input.also { input = null } } ?: return false
        // Runs at once; Fresco's runs jobs one at a time, spaced apart.
        executor.execute { job(value) }
        return true
    }
}
