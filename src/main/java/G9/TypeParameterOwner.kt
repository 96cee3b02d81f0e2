package G9

/** A Java declaration that owns type parameters, by name. */
class TypeParameterOwner(@JvmField val typeParameters: List<String>)
