// Stands in for Fresco's Producer: a(consumer, context) starts producing results for the consumer.
package com.facebook.imagepipeline.producers

fun interface Producer {
    fun a(consumer: c_2<*>, context: Y_2)
}
