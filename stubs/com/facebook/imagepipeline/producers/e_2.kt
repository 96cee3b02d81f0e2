// Stands in for Fresco's BaseProducerContextCallbacks: what a producer context tells its callbacks,
// each ignored unless overridden: a() cancellation requested, b() intermediate-results flag
// changed, c() prefetch flag changed, d() priority changed.
package com.facebook.imagepipeline.producers

abstract class e_2 {
    open fun a() {}
    open fun b() {}
    open fun c() {}
    open fun d() {}
}
