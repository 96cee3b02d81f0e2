// Stands in for Fresco's StatefulProducerRunnable: a producer step queued for another thread;
// cancel() cancels it, after which run() does nothing.
package com.facebook.imagepipeline.producers

class StatefulProducerRunnable(private val step: Runnable) : Runnable {
    @Volatile var isCancelled = false
        private set

    /**
     * Fresco's cancel also tells the listener and consumer, unless the step is already running.
     */
    fun cancel() { isCancelled = true }

    override fun run() { if (!isCancelled) step.run() }
}
