/*
 * Collects items in order, nulls included; build copies them into an ObjectList.
 */
package collect

/** Builds an immutable list. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?) = apply { items.add(item) }

    fun build() = ObjectList.of(items)
}
