package E1

object a_2 {
    /** A value computed by [initializer] on first use, with the given locking [mode]. */
    fun m(mode: R8.e_2, initializer: () -> Any?): R8.d_2 = object : R8.d_2, Lazy<Any?> by lazy(mode, initializer) {}
}
