/*
 * Tracks media periods by EntryId and, on refresh, records which tracked ids the given timeline
 * contains.
 */
package tracking

import app.dispatch.EntryId
import collect.ObjectList
import engine.AnalyticsOwner
import engine.PlaybackHandle

/** Follows the queue of media periods: the playing (head), reading (pending) and current ones. */
class QueueTracker {
    var queue: List<Any?> = ObjectList.EMPTY
    var head: EntryId? = null
    var pending: EntryId? = null
    var current: EntryId? = null
    val owner = AnalyticsOwner()

    /** The timeline of each tracked period that the last one refreshed with holds. */
    var timelines: Map<EntryId, List<Any>> = emptyMap()

    fun refresh(timeline: List<Any>) {
        // Drops nulls and items that are not EntryIds, keeps those whose uid is in the timeline,
        // and maps each to the same list; duplicates collapse into one key.
        timelines = (queue + listOf(head, pending, current)).filterIsInstance<EntryId>()
            .filter { it.uid in timeline }.associateWith { timeline }
    }

    companion object {
        /** The queued period the player is at, or head when the queue is empty; null if none is. */
        fun resolveCurrent(player: PlaybackHandle, queue: ObjectList, head: EntryId, owner: AnalyticsOwner): EntryId? {
            // Writes the player's uid into owner as a side effect; the first queue entry with that
            // uid wins, and head must have the same uid.
            owner.uid = player.currentUid()
            return queue.firstOrNull { (it as EntryId).uid == owner.uid } as EntryId?
                ?: head.takeIf { queue.isEmpty() && it.uid == owner.uid }
        }
    }
}
