package C9

/** Resolves type parameters for a resolver context. */
interface f_2 {
    /** The type parameter named [name], or null when this resolver knows none. */
    fun a(name: String): q9.Q_2? = null
}
