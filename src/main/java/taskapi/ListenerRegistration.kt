/*
 * Holds a replaceable, nullable CompletionCallback together with its own lock object.
 */
package taskapi

fun interface CompletionCallback {
    fun onComplete()
}

/** A completion listener as registered; it is read and called under lock. */
class ListenerRegistration(var listener: CompletionCallback?) {
    val lock = Any()
}
