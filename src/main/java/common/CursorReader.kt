/*
 * Walks the cursor once and groups each row's count under its log source, in a LinkedHashMap keyed
 * by drop reason. It then wraps the whole map in the metrics it returns.
 */
package common

import android.database.Cursor
import eventstore.StoreFunction
import metrics.DropReason
import metrics.DroppedEventMetrics

/**
 * Reads the rows of an event store query. Kind 4 reads log_event_dropped rows (log source,
 * reason, count) into [map], per source and reason, and gives the metrics built from them, also
 * left in [holder].
 */
class CursorReader(
    @JvmField val store: Any?,
    @JvmField val map: Any?,
    @JvmField val holder: Any?,
    @JvmField val kind: Int,
) : StoreFunction {
    override fun apply(t: Any?): Any? {
        val cursor = t as Cursor
        val bySource = map as HashMap<Any?, Any?>
        while (cursor.moveToNext()) {
            // getOrPut creates a source's map the first time that source appears; a repeated
            // source and reason keeps the last row's count.
            val counts = bySource.getOrPut(cursor.getString(0)) { LinkedHashMap<DropReason, Long>() } as MutableMap<DropReason, Long>
            counts[DropReason.forNumber(cursor.getInt(1))] = cursor.getLong(2)
        }
        val metrics = DroppedEventMetrics(bySource as Map<String, Map<DropReason, Long>>)
        (holder as ResultHolder).value = metrics
        return metrics
    }
}
