/*
 * A sorted multimap. The builder fixes the key order, and ScoreModel uses it to group values under
 * their keys in a TreeMap.
 */
package w7

import java.util.TreeMap

/** Orders the keys of a ScoreModel; DEFAULT is their natural order. */
fun interface ScoreFunction : Comparator<Any?> {
    companion object {
        /**
         * Fails with a cast error when a key is not Comparable.
         */
        @Suppress("UNCHECKED_CAST")
        val DEFAULT = ScoreFunction { a, b -> (a as Comparable<Any?>).compareTo(b) }
    }
}

/** Builds a ScoreModel whose keys follow the order. */
class ScoreModelBuilder(private val order: ScoreFunction) {
    /** Keeps every value put under a key, in a list (the only kind it builds). */
    fun listValues() = this

    fun build() = ScoreModel(order)
}

/** Values put under ordered keys; a key keeps every value put under it, in the order put. */
class ScoreModel(order: Comparator<Any?>) {
    private val map = TreeMap<Any?, MutableList<Any?>>(order)

    fun put(key: Any?, value: Any?) {
        // Keys that the order ranks equal share one list. For example, put(2, "a"), put(1, "b"),
        // put(2, "c") gives values() as b, a, c.
        map.getOrPut(key) { ArrayList() }.add(value)
    }

    /** Every value, by key order. */
    fun values(): Collection<Any?> = map.values.flatten()
}
