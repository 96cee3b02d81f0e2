/*
 * Holds scroll state and calls its listeners in order, only when the state actually changes.
 */
package recycler

/** A list's scroll state (0 idle, 1 dragged, 2 settling), told to its listeners on each change. */
class ScrollingList {
    @JvmField var scrollState = 0
    @JvmField val listeners = ArrayList<(Int) -> Unit>()

    fun setScrollState(state: Int) {
        // Setting the current state again, for example 0 while idle, notifies no listener.
        if (state == scrollState) return
        scrollState = state
        listeners.forEach { it(state) }
    }
}
