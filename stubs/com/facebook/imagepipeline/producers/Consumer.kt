// Stands in for Fresco's Consumer: told of cancellation and of each new result.
package com.facebook.imagepipeline.producers

fun interface Consumer<T> {
    fun onCancellation()

    /**
     * Ignores results unless overridden; Fresco's onNewResult has no default body.
     */
    fun onNewResult(result: T?, status: Int) {}
}
