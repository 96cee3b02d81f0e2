/*
 * The builder collects a backend name, a priority and extras, with priority defaulting to
 * PriorityCodes.DEFAULT and the others to null; build copies them into the context's vals.
 */
package transport

import priority.PriorityCodes

/** Where events go: the backend, the priority they are sent with and the backend's extras. */
class DeliveryContext(val backendName: String?, val priority: PriorityCodes, val extras: ByteArray?) {
    class Builder {
        private var backend: String? = null
        var priority = PriorityCodes.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?) = apply { backend = name }

        fun build() = DeliveryContext(backend, priority, extras)
    }

    companion object {
        fun builder() = Builder()
    }
}
