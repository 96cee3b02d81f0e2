/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 copies an opt-out flag onto a target
 * client and stores it. Kind 1 forwards a lifecycle event to a registry at most once.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class DeferredTask : Runnable {

    @JvmField val kind: Int

    @JvmField val event: Any?

    @JvmField val registry: Any?

    @JvmField var registered = false

    constructor(client: AnalyticsClient, target: AnalyticsClient, optOut: Boolean) {
        kind = 0
        event = client
        registry = target
        // For kind 0 the registered field holds the opt-out value, not a dispatch flag.
        registered = optOut
    }

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        kind = 1
        this.event = event
        this.registry = registry
    }

    override fun run() {
        if (kind == 0) {
            val client = event as AnalyticsClient
            if (!StringChecks.isBlank(client.instanceKey)) {
                val optOut = registered
                (registry as AnalyticsClient).optOut = optOut
                // The flag is stored as 1 or 0, and nothing is written when the instance key is
                // blank.
                client.store.putLong("opt_out", if (optOut) 1L else 0L)
            }
        } else {
            // Dispatches the event only once
            if (!registered) {
                (registry as LifecycleRegistry).handleLifecycleEvent(event as Lifecycle.Event)
                registered = true
            }
        }
    }
}
