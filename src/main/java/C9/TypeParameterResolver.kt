package C9

/** Resolves type parameters for a resolver context. */
interface TypeParameterResolver {
    /** The type parameter named [name], or null when this resolver knows none. */
    fun resolve(name: String): q9.TypeParameter? = null
}
