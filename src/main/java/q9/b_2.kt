package q9

/** A function or constructor ([constructor]) with its own type parameters. */
open class b_2(name: String, container: f_2?, @JvmField val typeParameters: List<Q_2>, @JvmField val constructor: Boolean = false) :
    f_2(name, container)
