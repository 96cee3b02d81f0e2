package lazyfields

/** Walks a field table's entries, handing out each Lazy value parsed. */
class LazyEntryIterator : Iterator<Map.Entry<*, *>> {
    lateinit var source: Iterator<Map.Entry<*, *>>

    override fun hasNext() = source.hasNext()

    override fun next(): Map.Entry<*, *> {
        val entry = source.next()
        val value = entry.value
        return if (value is Lazy<*>) java.util.AbstractMap.SimpleImmutableEntry(entry.key, value.value) else entry
    }
}
