package work.background

import java.util.function.Supplier

/** Heartbeat controller state: the storage ([NetworkStatus]) and the user-agent source ([a8.Clock]), both made on first use. */
class HeartbeatStore(@JvmField val networkStatus: Supplier<*>, @JvmField val clock: Supplier<*>)
