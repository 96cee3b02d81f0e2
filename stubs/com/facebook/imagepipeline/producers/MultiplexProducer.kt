// Stands in for Fresco's MultiplexProducer: keepCancelledFetchAsLowPriority, whether a shared request
// whose last consumer cancelled keeps running at low priority (unless it is a prefetch) instead of
// being cancelled.
package com.facebook.imagepipeline.producers

import android.util.Pair
import java.util.concurrent.CopyOnWriteArraySet
import priority.RequestPriority

class MultiplexProducer(@JvmField val keepCancelledFetchAsLowPriority: Boolean) {
    // The consumers sharing one request (each a Pair of consumer and its context) and the shared
    // request's context, whose flags follow theirs: intermediate results if any expects them,
    // prefetch only if all are, the highest priority. Each update returns the callbacks to tell, null
    // when nothing changed.
    class Multiplexer(
        @JvmField val multiplexProducer: MultiplexProducer,
        @JvmField val multiplexProducerContext: BaseProducerContext?,
    ) {
        @JvmField val consumerContextPairs = CopyOnWriteArraySet<Pair<*, *>>()

        private fun contexts() = consumerContextPairs.map { it.second as BaseProducerContext }

        @Synchronized fun updateIsIntermediateResultExpected() = multiplexProducerContext
            ?.setIsIntermediateResultExpectedNoCallbacks(contexts().any { it.isIntermediateResultExpected() })

        @Synchronized fun updateIsPrefetch() =
            multiplexProducerContext?.setIsPrefetchNoCallbacks(contexts().all { it.isPrefetch() })

        @Synchronized fun updatePriority() = multiplexProducerContext
            ?.setPriorityNoCallbacks(contexts().maxOfOrNull { it.priority } ?: RequestPriority.LOW)
    }
}
