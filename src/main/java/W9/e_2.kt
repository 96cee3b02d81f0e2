package W9

object e_2 {
    /** The declaration containing a declaration. */
    @JvmField
    val g: (q9.f_2) -> q9.f_2? = { it.m_3() }
}
