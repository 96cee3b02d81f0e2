// Stands in for Fresco's StatefulProducerRunnable: a producer step queued for another thread;
// a() cancels it, after which run() does nothing.
package com.facebook.imagepipeline.producers

class d0_2(private val step: Runnable) : Runnable {
    @Volatile var isCancelled = false
        private set

    fun a() { isCancelled = true }

    override fun run() { if (!isCancelled) step.run() }
}
