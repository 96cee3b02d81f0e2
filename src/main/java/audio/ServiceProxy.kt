package audio

/** An audio renderer, whose events go out through [events]. */
open class ServiceProxy(@JvmField val events: ProxyState)
