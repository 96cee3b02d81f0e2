// Stands in for Fresco's PostprocessorProducer consumer: keeps the latest source image (g, its
// status flags h, i: not yet taken) for a postprocessing step (a MainThreadRunnable of kind 8) on
// the executor; m delivers the result to the consumer, n ends a step and submits another if a new
// source came meanwhile.
package com.facebook.imagepipeline.producers

import java.util.concurrent.Executor
import refs.SharedRef
import task.runner.MainThreadRunnable

class W(private val consumer: c_2<Any?>, private val executor: Executor) {
    @JvmField var g: SharedRef? = null
    @JvmField var h = 0
    @JvmField var i = false
    private var running = false

    fun update(ref: SharedRef, status: Int) {
        val old: SharedRef?
        val start: Boolean
        synchronized(this) {
            old = g
            g = SharedRef.cloneOrNull(ref)
            h = status
            i = true
            start = !running
            running = true
        }
        SharedRef.closeSafely(old)
        if (start) executor.execute(MainThreadRunnable(this, 8))
    }

    companion object {
        @JvmStatic fun m(w: W, ref: SharedRef, status: Int) = w.consumer.a(ref, status)

        @JvmStatic fun n(w: W) {
            val again = synchronized(w) {
                w.running = w.i && SharedRef.isValid(w.g)
                w.running
            }
            if (again) w.executor.execute(MainThreadRunnable(w, 8))
        }
    }
}
