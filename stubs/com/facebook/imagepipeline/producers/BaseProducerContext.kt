// Stands in for Fresco's BaseProducerContext: a request's listener, its prefetch, intermediate-results
// and priority flags, and the callbacks told when they change or the request is cancelled. The
// ...NoCallbacks setters return the callbacks to tell, or null when nothing changed; the static
// callOn... methods tell them.
package com.facebook.imagepipeline.producers

import priority.RequestPriority

class BaseProducerContext @JvmOverloads constructor(
    val producerListener: ProducerListener2,
    private var prefetch: Boolean = false,
    priority: RequestPriority = RequestPriority.MEDIUM,
    private var intermediate: Boolean = false,
) : ProducerContext {
    private val callbacks = ArrayList<BaseProducerContextCallbacks>()
    var priority = priority
        private set
    var isCancelled = false
        private set

    fun addCallbacks(callback: BaseProducerContextCallbacks) {
        val cancelled = synchronized(this) { callbacks.add(callback); isCancelled }
        if (cancelled) callback.onCancellationRequested()
    }

    @Synchronized fun isPrefetch() = prefetch

    @Synchronized fun isIntermediateResultExpected() = intermediate

    fun cancel() {
        val toTell = synchronized(this) {
            if (isCancelled) return
            isCancelled = true
            ArrayList(callbacks)
        }
        toTell.forEach { it.onCancellationRequested() }
    }

    @Synchronized fun setPriorityNoCallbacks(value: RequestPriority) =
        if (value == priority) null else { priority = value; ArrayList(callbacks) }

    @Synchronized fun setIsPrefetchNoCallbacks(value: Boolean) =
        if (value == prefetch) null else { prefetch = value; ArrayList(callbacks) }

    @Synchronized fun setIsIntermediateResultExpectedNoCallbacks(value: Boolean) =
        if (value == intermediate) null else { intermediate = value; ArrayList(callbacks) }

    companion object {
        @JvmStatic fun callOnIsIntermediateResultExpectedChanged(callbacks: List<BaseProducerContextCallbacks>?) {
            callbacks?.forEach { it.onIsIntermediateResultExpectedChanged() }
        }

        @JvmStatic fun callOnIsPrefetchChanged(callbacks: List<BaseProducerContextCallbacks>?) {
            callbacks?.forEach { it.onIsPrefetchChanged() }
        }

        @JvmStatic fun callOnPriorityChanged(callbacks: List<BaseProducerContextCallbacks>?) {
            callbacks?.forEach { it.onPriorityChanged() }
        }
    }
}
