// Stands in for Fresco's ResizeAndRotateProducer, reduced to its TransformingConsumer: its producer
// context, whether it was cancelled and the job scheduler transforming its images.
package com.facebook.imagepipeline.producers

class ResizeAndRotateProducer {
    class TransformingConsumer(
        @JvmField val producerContext: ProducerContext,
        @JvmField val jobScheduler: JobScheduler,
    ) {
        @JvmField var isCancelled = false
    }
}
