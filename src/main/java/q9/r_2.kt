package q9

object r_2 {
    /** Keeps callables that are not constructors. */
    @JvmField
    val A: (Any?) -> Boolean = { !(it as b_2).constructor }

    /** The type parameters of a callable. */
    @JvmField
    val B: (Any?) -> Sequence<Any?> = { (it as b_2).typeParameters.asSequence() }
}
