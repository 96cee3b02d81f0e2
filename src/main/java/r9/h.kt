package r9

/** The annotations of a declaration, by name. */
class h(@JvmField val a: List<String>) {
    fun isEmpty(): Boolean = a.isEmpty()
}
