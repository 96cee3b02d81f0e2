/*
 * Wraps annotation names; isEmpty is true only when the name list is empty.
 */
package r9

/** The annotations of a declaration, by name. */
class Annotations(@JvmField val names: List<String>) {
    fun isEmpty(): Boolean = names.isEmpty()
}
