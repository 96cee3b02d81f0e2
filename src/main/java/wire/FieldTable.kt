/*
 * Stores extension values in a TreeMap ordered by field number. It exposes them through a
 * read-only view backed by that map, so later sets show up in fields. The companion encodes single
 * values and measures their size.
 */
package wire

import java.util.TreeMap

/** A message's extension values by field, kept in field-number order; a Lazy value is parsed when read. */
class FieldTable {
    /**
     * The map compares only by number, so two fields with the same number share one entry.
     */
    private val table = TreeMap<ExtensionField, Any?>(compareBy(ExtensionField::number))
    var hasLazyField = false
        private set
    val fields: Map<ExtensionField, Any?> = object : AbstractMap<ExtensionField, Any?>() {
        override val entries: Set<Map.Entry<ExtensionField, Any?>> = SortedEntrySet(table)
    }

    operator fun set(field: ExtensionField, value: Any?) {
        table[field] = value
        // Once true, it stays true, even if the Lazy value is later replaced.
        if (value is Lazy<*>) hasLazyField = true
    }

    companion object {
        /**
         * Measures size by encoding into a scratch output: INT 300 gives 2, and STRING "ab" gives
         * 3, one length byte plus two bytes.
         */
        fun elementSize(kind: FieldKind, element: Any?) = FieldOutput().also { writeElement(it, kind, element) }.toByteArray().size

        /** One value without its tag: a varint, or length-delimited bytes. */
        fun writeElement(output: FieldOutput, kind: FieldKind, element: Any?) = when (kind.javaKind) {
            ValueKind.INT -> output.writeVarint(element as Int)
            ValueKind.STRING -> output.writeBytes((element as String).toByteArray())
            ValueKind.MESSAGE -> output.writeBytes(FieldOutput().also((element as MessageValue)::writeTo).toByteArray())
        }
    }
}
