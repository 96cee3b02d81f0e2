package S8

object o_2 {
    /** The size of a collection, or 10 for other iterables. */
    fun C(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
