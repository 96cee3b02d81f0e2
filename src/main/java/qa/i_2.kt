package qa

/** The leading elements of [source] that are callables (q9.b_2), up to the first that is not. */
class i_2(private val source: Sequence<*>) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = source.takeWhile { it is q9.b_2 }.iterator()
}
