package G9

/** A Java declaration that owns type parameters, by name. */
class e_2(@JvmField val a: List<String>)
