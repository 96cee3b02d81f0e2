/*
 * Maps stored reason numbers to DropReason and holds the per-source counts. forNumber falls back
 * to REASON_UNKNOWN, so forNumber(7) gives REASON_UNKNOWN rather than null.
 */
package metrics

/** Why events were dropped unsent, by the number stored with their counts. */
enum class DropReason(@JvmField val number: Int) {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1);

    companion object {
        fun forNumber(number: Int) = entries.firstOrNull { it.number == number } ?: REASON_UNKNOWN
    }
}

/** The counts of dropped events, per log source and per reason. */
class DroppedEventMetrics(val bySource: Map<String, Map<DropReason, Long>>) {
    companion object {
        @JvmField
        val defaultValue = DroppedEventMetrics(emptyMap())
    }
}
