// Stands in for Fresco's FetchState: one network fetch's consumer and producer context, and the
// context's listener.
package com.facebook.imagepipeline.producers

class FetchState(val consumer: Consumer<*>, val context: BaseProducerContext) {
    val listener: ProducerListener2 get() = context.producerListener
}
