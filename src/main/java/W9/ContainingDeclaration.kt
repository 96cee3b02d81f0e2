/*
 * Exposes the parent lookup as a function value for callers that need one.
 */
package W9

object ContainingDeclaration {
    /** The declaration containing a declaration. */
    @JvmField
    val selector: (q9.Declaration) -> q9.Declaration? = { it.containingDeclaration() }
}
