package q9

/** An outer type parameter seen from an inner [declaration], numbered after its [offset] own ones. */
class d_2(@JvmField val original: Q_2, declaration: h, offset: Int) : Q_2(original.name, original.index + offset, declaration)
