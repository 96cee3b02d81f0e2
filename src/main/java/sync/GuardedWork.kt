/*
 * A single-method callback whose untyped result goes back to whoever ran it.
 */
package sync

/** Work run while the store is held; gives back its result. */
interface GuardedWork {
    fun execute(): Any?
}
