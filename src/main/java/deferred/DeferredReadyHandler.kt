/*
 * A handler receives a provider once it is ready and reads the resolved value through it.
 */
package deferred

/** Gives the component a deferred dependency resolved to. */
fun interface ProviderRef {
    fun get(): Any?
}

/** Told once a deferred dependency is available. */
interface DeferredReadyHandler {
    fun handle(provider: ProviderRef)
}
