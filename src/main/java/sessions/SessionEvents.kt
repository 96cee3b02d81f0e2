/*
 * Encodes a SessionEventRecord as JSON text through the Encoder interface, nesting the session
 * fields under "sessionData" and writing timestampUs as "eventTimestampUs".
 */
package sessions

import org.json.JSONObject

/** A session event: its type, the session, its first session and number, and when. */
class SessionEventRecord(
    val eventType: String,
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val timestampUs: Long,
)

object SessionEvents {
    fun interface Encoder {
        fun encode(record: SessionEventRecord): String
    }

    /** Writes a session event as JSON text. */
    val SESSION_EVENT_ENCODER = Encoder { record ->
        val data = JSONObject()
            .put("sessionId", record.sessionId)
            .put("firstSessionId", record.firstSessionId)
            .put("sessionIndex", record.sessionIndex)
            .put("eventTimestampUs", record.timestampUs)
        // The outer object holds only eventType and the nested data; for example, eventType
        // "start" sits beside a sessionData object that holds sessionIndex 2.
        JSONObject().put("eventType", record.eventType).put("sessionData", data).toString()
    }
}
