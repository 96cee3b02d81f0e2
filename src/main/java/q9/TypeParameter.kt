package q9

/** A type parameter at [index] in the list of its declaration. */
open class TypeParameter(name: String, @JvmField val index: Int, container: Declaration? = null) : Declaration(name, container)
