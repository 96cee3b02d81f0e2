package S8

object m_2 {
    /** A new ArrayList of [first] followed by [second]. */
    fun Z(first: Collection<*>, second: Iterable<*>): List<Any?> = ArrayList<Any?>(first).apply { addAll(second) }
}
