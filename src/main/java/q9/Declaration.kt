/*
 * Base declaration: following containingDeclaration repeatedly walks outward until it reaches
 * null, and annotations default to an empty name list.
 */
package q9

/** A declaration: its name, its annotations and the declaration containing it (null at the top). */
open class Declaration(@JvmField val name: String, private val container: Declaration? = null, @JvmField val annotations: r9.Annotations = r9.Annotations(emptyList())) {
    fun containingDeclaration(): Declaration? = container
}
