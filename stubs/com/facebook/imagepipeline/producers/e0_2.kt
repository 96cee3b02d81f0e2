// Stands in for Fresco's ThrottlingProducer.ThrottlerConsumer: passes results and cancellation on
// to the consumer it wraps (b); c is its throttling producer.
package com.facebook.imagepipeline.producers

class e0_2(@JvmField val c: ThrottlingProducer, @JvmField val b: c_2<Any?>) : c_2<Any?> {
    override fun c() = b.c()

    override fun a(result: Any?, status: Int) = b.a(result, status)
}
