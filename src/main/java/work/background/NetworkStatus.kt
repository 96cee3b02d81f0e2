/*
 * Groups heartbeat days per agent. record turns the time into a UTC yyyy-MM-dd day and adds it to
 * that agent's set, so repeat records on the same day count once. Agents and days keep the order
 * in which they were first recorded.
 */
package work.background

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Heartbeat storage: the days on which each user agent sent a heartbeat. */
class NetworkStatus {
    private val days = LinkedHashMap<String, MutableSet<String>>()

    fun record(millis: Long, agent: String) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        days.getOrPut(agent) { LinkedHashSet() }.add(format.format(Date(millis)))
    }

    fun heartbeats(): List<HeartbeatEntry> = days.map { HeartbeatEntry(it.key, it.value.toList()) }

    /** Drops the heartbeats already handed out by [heartbeats]. */
    fun clearOld() = days.clear()
}
