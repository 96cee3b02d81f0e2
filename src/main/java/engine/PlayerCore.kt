/*
 * Ties the player to its analytics: PlayerCore keeps the period uids and the current index and
 * answers the current uid, while EventCollector sends each event to every listener in list order.
 */
package engine

import app.dispatch.EntryId
import details.EventDetails
import tracking.QueueTracker

/** The playback format in use. */
class PlayerSettings

/** Scratch holder for the period the player is at. */
class AnalyticsOwner {
    var uid: Any? = null
}

interface PlaybackHandle {
    fun currentUid(): Any?
}

/** An event told to the player's analytics listeners. */
data class PlayerEvent(val source: EntryId?, val settings: PlayerSettings, val details: EventDetails, val type: Int)

/** Tracks the player's queue and sends its analytics events to the listeners. */
class EventCollector(val tracker: QueueTracker = QueueTracker()) {
    lateinit var handle: PlaybackHandle
    val listeners = ArrayList<(EntryId?, Int, PlayerEvent) -> Unit>()

    fun currentSource() = tracker.current

    fun send(source: EntryId?, eventId: Int, event: PlayerEvent) {
        for (listener in listeners) listener(source, eventId, event)
    }
}

/** The player: its timeline of period uids, the period it is at and its current settings. */
class PlayerCore(val events: EventCollector) : PlaybackHandle {
    var settings: PlayerSettings? = null
    val periods = ArrayList<Any>()
    var periodIndex = 0

    /**
     * getOrNull gives null instead of throwing for an empty timeline or an index past the end,
     * e.g. index 2 with two periods.
     */
    override fun currentUid() = periods.getOrNull(periodIndex)

    /**
     * A copy, so later changes to periods do not show in the snapshot.
     */
    fun snapshot(): List<Any> = ArrayList(periods)
}

/** Tells the collector of each update of the queue of media periods. */
class QueueListener(val collector: EventCollector)
