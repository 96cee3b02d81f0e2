// Stands in for Fresco's ProducerListener2: told when a producer finishes a request, with success
// or cancelled.
package com.facebook.imagepipeline.producers

interface ProducerListener2 {
    fun onProducerFinishWithSuccess(context: ProducerContext, producer: String, extra: Map<String, String>?) {}

    fun onProducerFinishWithCancellation(context: ProducerContext, producer: String) {}
}
