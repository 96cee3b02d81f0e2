package q9

/** A classifier with declared type parameters ([o]); [c0] tells whether it is an inner class. */
open class h(name: String, container: f_2?, private val parameters: List<Q_2>, private val inner: Boolean = false) :
    f_2(name, container) {
    fun o(): List<Q_2> = parameters

    fun c0(): Boolean = inner
}
