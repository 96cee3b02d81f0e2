package wire

/** An extension's field: its number, type, and whether it repeats (packed or one tag per element). */
class ExtensionField(val number: Int, val fieldType: FieldKind, val repeated: Boolean = false, val packed: Boolean = false)
