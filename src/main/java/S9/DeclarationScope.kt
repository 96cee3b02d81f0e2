/*
 * Walks outward from the parent through the containing declarations and stops at the first
 * q9.Callable.
 */
package S9

object DeclarationScope {
    /** Whether [declaration] is declared inside a function. */
    fun isInsideFunction(declaration: q9.Declaration): Boolean = generateSequence(declaration.containingDeclaration()) { it.containingDeclaration() }.any { it is q9.Callable }
}
