/*
 * Flattens a stats report into JSON text, with one entry for each entry of the report's map.
 */
package stats

import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.RTCStatsReport

object StatsSerializer {
    /** The report as JSON text for JS: [[id, {timestamp (ms), type, id, members...}], ...]. */
    fun serialize(report: RTCStatsReport?): String {
        val out = JSONArray()
        for ((id, stats) in report!!.statsMap) {
            // timestampUs divided by 1000.0 gives fractional milliseconds, so 1500 becomes 1.5;
            // the put calls replace any members that have the same keys.
            val values = JSONObject(stats.members)
                .put("timestamp", stats.timestampUs / 1000.0)
                .put("type", stats.type)
                .put("id", stats.id)
            out.put(JSONArray().put(id).put(values))
        }
        return out.toString()
    }
}
