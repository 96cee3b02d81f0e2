/*
 * Single-method contract with an untyped argument, invoked once per listener.
 */
package events

/** An event sent to each of a player's listeners in turn. */
interface ListenerEvent {
    fun invoke(o: Any?)
}
