// Stands in for Fresco's Consumer: c() is told of cancellation, a(result, status) of a new result.
package com.facebook.imagepipeline.producers

fun interface c_2<T> {
    fun c()

    fun a(result: T?, status: Int) {}
}
