package q9

/** A function or constructor ([constructor]) with its own type parameters. */
open class Callable(name: String, container: Declaration?, @JvmField val typeParameters: List<TypeParameter>, @JvmField val constructor: Boolean = false) :
    Declaration(name, container)
