/*
 * A live view over the sorted map, so size and iteration always reflect its current entries in
 * field-number order.
 */
package wire

import java.util.SortedMap

/** The entries of a field table, in ascending field number. */
class SortedEntrySet(private val map: SortedMap<ExtensionField, Any?>) : AbstractSet<Map.Entry<ExtensionField, Any?>>() {
    override val size get() = map.size

    override fun iterator(): Iterator<Map.Entry<ExtensionField, Any?>> = map.entries.iterator()
}
