package q9

/** An outer type parameter seen from an inner [declaration], numbered after its [offset] own ones. */
class CapturedTypeParameter(@JvmField val original: TypeParameter, declaration: Classifier, offset: Int) : TypeParameter(original.name, original.index + offset, declaration)
