/*
 * Small value types for dispatching media-source events: a period id, an event payload, the
 * listener signature, and a window index paired with a period.
 */
package app.dispatch

/** Identifies one media period: the uid of the timeline period it plays. */
data class EntryId(val uid: Any)

/** What a media-source event carries to its listeners. */
class DispatchData

fun interface DispatchListener {
    fun onDispatch(index: Int, entryId: EntryId?, data: DispatchData)
}

/** The window index and media period that a media-source event is dispatched for. */
class ServiceProxy(val index: Int, val entryId: EntryId?)
