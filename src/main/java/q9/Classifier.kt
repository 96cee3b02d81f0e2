/*
 * Stores its type parameter list and inner flag as given; declaredTypeParameters returns that same
 * list object, not a copy.
 */
package q9

/** A classifier with declared type parameters; [isInner] tells whether it is an inner class. */
open class Classifier(name: String, container: Declaration?, private val parameters: List<TypeParameter>, private val inner: Boolean = false) :
    Declaration(name, container) {
    fun declaredTypeParameters(): List<TypeParameter> = parameters

    fun isInner(): Boolean = inner
}
