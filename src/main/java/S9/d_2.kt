package S9

object d_2 {
    /** Whether [declaration] is declared inside a function. */
    fun o(declaration: q9.f_2): Boolean = generateSequence(declaration.m_3()) { it.m_3() }.any { it is q9.b_2 }
}
