package W9

object f_2 {
    /** The declarations containing a declaration, innermost first. */
    @JvmField
    val a: (q9.f_2) -> Sequence<q9.f_2> = { qa.k_2.y(qa.k_2.B(it, e_2.g), 1) }
}
