package qa

/** Sequence helpers. */
object k_2 {
    fun <T : Any> B(seed: T?, next: (T) -> T?): Sequence<T> = generateSequence(seed, next)

    fun <T> y(source: Sequence<T>, count: Int): Sequence<T> = source.drop(count)

    fun <T> z(source: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = source.filter(predicate)

    fun <T> E(source: Sequence<T>): List<T> = source.toList()
}
