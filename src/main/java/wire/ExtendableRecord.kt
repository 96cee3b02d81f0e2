/*
 * Each record holds its extension values in its own field table.
 */
package wire

/** A message that carries extension fields. */
class ExtendableRecord {
    val extensions = FieldTable()
}
