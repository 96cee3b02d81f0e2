// Stands in for Fresco's BaseProducerContext: a request's listener (d), its prefetch (h()),
// intermediate-results (g()) and priority flags, and the callbacks told when they change or the
// request is cancelled (e()). The setters return the callbacks to tell, or null when nothing
// changed; the static b/c/d tell them.
package com.facebook.imagepipeline.producers

import priority.RequestPriority

class d_2 @JvmOverloads constructor(
    @JvmField val d: ProducerListener,
    private var prefetch: Boolean = false,
    priority: RequestPriority = RequestPriority.MEDIUM,
    private var intermediate: Boolean = false,
) : Y_2 {
    private val callbacks = ArrayList<e_2>()
    var priority = priority
        private set
    var isCancelled = false
        private set

    fun addCallbacks(callback: e_2) {
        val cancelled = synchronized(this) { callbacks.add(callback); isCancelled }
        if (cancelled) callback.a()
    }

    @Synchronized fun h() = prefetch

    @Synchronized fun g() = intermediate

    fun e() {
        val toTell = synchronized(this) {
            if (isCancelled) return
            isCancelled = true
            ArrayList(callbacks)
        }
        toTell.forEach { it.a() }
    }

    @Synchronized fun o(value: RequestPriority) = if (value == priority) null else { priority = value; ArrayList(callbacks) }

    @Synchronized fun setPrefetch(value: Boolean) = if (value == prefetch) null else { prefetch = value; ArrayList(callbacks) }

    @Synchronized fun setIntermediate(value: Boolean) =
        if (value == intermediate) null else { intermediate = value; ArrayList(callbacks) }

    companion object {
        @JvmStatic fun b(callbacks: List<e_2>?) { callbacks?.forEach { it.b() } }

        @JvmStatic fun c(callbacks: List<e_2>?) { callbacks?.forEach { it.c() } }

        @JvmStatic fun d(callbacks: List<e_2>?) { callbacks?.forEach { it.d() } }
    }
}
