package q9

/** A declaration: its name, its annotations and the declaration containing it ([m_3], null at the top). */
open class f_2(@JvmField val name: String, private val container: f_2? = null, @JvmField val annotations: r9.h = r9.h(emptyList())) {
    fun m_3(): f_2? = container
}
