/*
 * A mutable record of one event. Every field starts as null or zero and is filled in by whoever
 * builds the event.
 */
package analytics

import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.analytics.models.enums.EventType

/** One analytics event about a piece of content. */
class EventRecord {
    var userId: String? = null
    var loggedInUserId: String? = null
    var payload: String? = null
    var contentId: String? = null
    var eventType: EventType? = null
    var sessionId: String? = null
    var layoutType: String? = null
    var actionType: ActionType? = null
    var attributes: Map<String, String>? = null
    /**
     * Stays 0 until a time is assigned.
     */
    var timestamp = 0L
    var placement: String? = null
    var position = 0
    var extras: Map<String, String>? = null
}
