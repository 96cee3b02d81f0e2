package ga

/** The constructor of a class type, with the class's type parameters. */
class TypeConstructor(val parameters: List<q9.TypeParameter>)
