// Stands in for Fresco's BaseProducerContextCallbacks: what a producer context tells its callbacks,
// each ignored unless overridden.
package com.facebook.imagepipeline.producers

abstract class BaseProducerContextCallbacks {
    open fun onCancellationRequested() {}
    open fun onIsIntermediateResultExpectedChanged() {}
    open fun onIsPrefetchChanged() {}
    open fun onPriorityChanged() {}
}
