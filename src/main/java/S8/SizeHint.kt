/*
 * Gives a capacity guess that is exact for collections and fixed for anything else.
 */
package S8

object SizeHint {
    /** The size of a collection, or 10 for other iterables. */
    fun of(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
