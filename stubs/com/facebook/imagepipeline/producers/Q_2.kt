// Stands in for Fresco's MultiplexProducer.Multiplexer: the consumers sharing one request (b, each
// a Pair of consumer and its context) and the shared request's context (f), whose flags follow
// theirs: j() intermediate results if any expects them, k() prefetch only if all are, l() the
// highest priority. Each returns the callbacks to tell, null when nothing changed.
package com.facebook.imagepipeline.producers

import android.util.Pair
import java.util.concurrent.CopyOnWriteArraySet
import priority.RequestPriority

class Q_2(@JvmField val h_2: MultiplexProducer, @JvmField val f: d_2?) {
    @JvmField val b = CopyOnWriteArraySet<Pair<*, *>>()

    private fun contexts() = b.map { it.second as d_2 }

    @Synchronized fun j() = f?.setIntermediate(contexts().any { it.g() })

    @Synchronized fun k() = f?.setPrefetch(contexts().all { it.h() })

    @Synchronized fun l() = f?.o(contexts().maxOfOrNull { it.priority } ?: RequestPriority.LOW)
}
