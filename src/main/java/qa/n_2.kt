package qa

object n_2 {
    @JvmField
    val y: (Sequence<Any?>) -> Iterator<Any?> = { it.iterator() }
}
