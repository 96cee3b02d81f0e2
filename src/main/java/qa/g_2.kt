package qa

/** Every element of [source] turned into a sequence by [transformer], flattened in order. */
class g_2<T, R, E>(private val source: Sequence<T>, private val transformer: (T) -> R, private val toIterator: (R) -> Iterator<E>) :
    Sequence<E> {
    override fun iterator(): Iterator<E> = source.flatMap { toIterator(transformer(it)).asSequence() }.iterator()
}
