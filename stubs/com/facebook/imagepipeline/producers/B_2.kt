// Stands in for Fresco's FetchState: one network fetch's consumer (a) and producer context (b);
// a() is the context's listener.
package com.facebook.imagepipeline.producers

class B_2(@JvmField val a: c_2<*>, @JvmField val b: d_2) {
    fun a(): ProducerListener = b.d
}
