package C7

/** Gives a value read when asked. */
interface a_2 {
    fun getValue(): Any?
}
