package q9

/** A class, whose type constructor ([z]) carries its type parameters. */
open class e_2(name: String, container: f_2?, parameters: List<Q_2>, inner: Boolean = false) :
    h(name, container, parameters, inner) {
    fun z(): ga.M_2 = ga.M_2(o())
}
