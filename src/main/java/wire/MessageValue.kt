/*
 * Lets a nested message encode its own body into a FieldOutput.
 */
package wire

/** A message value: writes its own fields. */
fun interface MessageValue {
    fun writeTo(output: FieldOutput)
}
