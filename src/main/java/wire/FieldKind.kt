/*
 * Pairs each supported field type with the value kind used to encode it and its wire type.
 */
package wire

/** A field's declared type: its Java-side kind and its wire type (0 varint, 2 length-delimited, 3 group). */
enum class FieldKind(val javaKind: ValueKind, val wireType: Int) {
    INT32(ValueKind.INT, 0), STRING(ValueKind.STRING, 2), MESSAGE(ValueKind.MESSAGE, 2), GROUP(ValueKind.MESSAGE, 3)
}
