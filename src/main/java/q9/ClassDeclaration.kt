/*
 * Class declaration whose typeConstructor builds a new TypeConstructor over the declared type
 * parameters on every call.
 */
package q9

/** A class, whose type constructor carries its type parameters. */
open class ClassDeclaration(name: String, container: Declaration?, parameters: List<TypeParameter>, inner: Boolean = false) :
    Classifier(name, container, parameters, inner) {
    fun typeConstructor(): ga.TypeConstructor = ga.TypeConstructor(declaredTypeParameters())
}
