// Stands in for Fresco's ProducerListener2: told when a producer finishes a request, with success
// (d) or cancelled (i).
package com.facebook.imagepipeline.producers

interface ProducerListener {
    fun d(context: Y_2, producer: String, extra: Map<String, String>?) {}

    fun i(context: Y_2, producer: String) {}
}
