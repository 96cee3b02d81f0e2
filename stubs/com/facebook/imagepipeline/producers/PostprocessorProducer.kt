// Stands in for Fresco's PostprocessorProducer, reduced to its PostprocessorConsumer: keeps the latest
// source image (its status flags, isDirty: not yet taken) for a postprocessing step (a
// MainThreadRunnable of kind 8) on the executor; doPostprocessing delivers the result to the
// consumer, clearRunningAndStartIfDirty ends a step and submits another if a new source came
// meanwhile.
package com.facebook.imagepipeline.producers

import java.util.concurrent.Executor
import refs.SharedRef
import task.runner.MainThreadRunnable

class PostprocessorProducer {
    class PostprocessorConsumer(private val consumer: Consumer<Any?>, private val executor: Executor) {
        @JvmField var sourceImageRef: SharedRef? = null
        @JvmField var status = 0
        @JvmField var isDirty = false
        private var running = false

        fun update(ref: SharedRef, status: Int) {
            val old: SharedRef?
            val start: Boolean
            synchronized(this) {
                old = sourceImageRef
                sourceImageRef = SharedRef.cloneOrNull(ref)
                this.status = status
                isDirty = true
                // Fresco's also needs the source to be valid and the consumer to be open before it
                // starts a step.
                start = !running
                running = true
            }
            SharedRef.closeSafely(old)
            if (start) executor.execute(MainThreadRunnable(this, 8))
        }

        companion object {
            /**
             * Delivers the source unchanged; Fresco's runs the postprocessor on it first.
             */
            @JvmStatic fun doPostprocessing(w: PostprocessorConsumer, ref: SharedRef, status: Int) =
                w.consumer.onNewResult(ref, status)

            @JvmStatic fun clearRunningAndStartIfDirty(w: PostprocessorConsumer) {
                val again = synchronized(w) {
                    w.running = w.isDirty && SharedRef.isValid(w.sourceImageRef)
                    w.running
                }
                if (again) w.executor.execute(MainThreadRunnable(w, 8))
            }
        }
    }
}
