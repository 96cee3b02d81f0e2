package ia

object i_2 {
    /** Whether [declaration] is an error class ("<ERROR ...>") or declared in one. */
    fun f(declaration: q9.f_2?): Boolean =
        declaration != null && (declaration.name.startsWith("<ERROR") || declaration.m_3()?.name?.startsWith("<ERROR") == true)
}
