/*
 * StateClient forwards each dispatched state straight to its listener; pendingState is a plain
 * field next to it.
 */
package app.permission

/** Holds a client whose pending state TaskRunner kind 0 dispatches again. */
class ClientHolder(val client: StateClient)

/** Hands each state it dispatches to its listener. */
class StateClient(private val listener: (Any?) -> Unit) {
    var pendingState: Any? = null

    fun dispatch(state: Any?) = listener(state)
}
