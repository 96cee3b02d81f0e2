// Stands in for Fresco's Producer: produceResults starts producing results for the consumer.
package com.facebook.imagepipeline.producers

fun interface Producer {
    fun produceResults(consumer: Consumer<*>, context: ProducerContext)
}
