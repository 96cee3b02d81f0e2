/*
 * Sends each range change to every observer synchronously, in the order they were added.
 */
package recycler

/** A list adapter that tells its [observers] which ranges of its items changed. */
open class RangeAdapter {
    @JvmField
    val observers = ArrayList<RangeUpdateCallback>()

    /**
     * forEach walks the live list, so observers must not be added or removed from inside a
     * callback.
     */
    fun notifyRangeInserted(position: Int, count: Int) = observers.forEach { it.onInserted(position, count) }

    fun notifyRangeRemoved(position: Int, count: Int) = observers.forEach { it.onRemoved(position, count) }

    fun notifyMoved(from: Int, to: Int) = observers.forEach { it.onMoved(from, to) }

    fun notifyRangeChanged(position: Int, count: Int) = observers.forEach { it.onChanged(position, count) }
}
