/*
 * Tracks selected indices in a BitSet; selecting a negative index throws
 * IndexOutOfBoundsException.
 */
package selection

import java.util.BitSet

/** Which positions of a list are selected ([selected]). */
class SelectionState {
    @JvmField
    val selected = BitSet()

    fun select(index: Int) {
        selected.set(index)
    }
}
