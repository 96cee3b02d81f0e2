/*
 * Receives list changes as a start position and item count, or a move's from and to positions.
 */
package recycler

/** Told which ranges of a list changed. */
interface RangeUpdateCallback {
    fun onInserted(position: Int, count: Int)

    fun onRemoved(position: Int, count: Int)

    fun onMoved(from: Int, to: Int)

    fun onChanged(position: Int, count: Int)
}
