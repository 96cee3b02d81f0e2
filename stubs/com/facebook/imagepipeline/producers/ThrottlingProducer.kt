// Stands in for Fresco's ThrottlingProducer: the producer its admitted requests go on to, and its
// ThrottlerConsumer, which passes results and cancellation on to the consumer it wraps.
package com.facebook.imagepipeline.producers

class ThrottlingProducer(@JvmField val inputProducer: Producer) {
    class ThrottlerConsumer(
        @JvmField val throttlingProducer: ThrottlingProducer,
        @JvmField val consumer: Consumer<Any?>,
    ) : Consumer<Any?> {
        /**
         * Fresco's also lets the next queued request in, both here and after a last result.
         */
        override fun onCancellation() = consumer.onCancellation()

        override fun onNewResult(result: Any?, status: Int) = consumer.onNewResult(result, status)
    }
}
