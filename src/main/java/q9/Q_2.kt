package q9

/** A type parameter at [index] in the list of its declaration. */
open class Q_2(name: String, @JvmField val index: Int, container: f_2? = null) : f_2(name, container)
