package ia

object ErrorClasses {
    /** Whether [declaration] is an error class ("<ERROR ...>") or declared in one. */
    fun isError(declaration: q9.Declaration?): Boolean =
        declaration != null && (declaration.name.startsWith("<ERROR") || declaration.containingDeclaration()?.name?.startsWith("<ERROR") == true)
}
