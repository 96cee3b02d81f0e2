/*
 * Resolves a type parameter by name, first among the owner's parameters, then through the
 * enclosing context's resolver.
 */
package C9

/** Resolves the type parameters of [owner], declared in [declaration] and numbered from [offset]; other names go to [context]'s resolver. */
class OwnerTypeParameterResolver(private val context: K2.ResolverContext, private val declaration: q9.Declaration, private val owner: G9.TypeParameterOwner, private val offset: Int) : TypeParameterResolver {
    override fun resolve(name: String): q9.TypeParameter? {
        val index = owner.typeParameters.indexOf(name)
        // With offset 2 and parameters [K, V], V gets the index 3.
        return if (index < 0) context.typeParameterResolver.resolve(name) else q9.TypeParameter(name, offset + index, declaration)
    }
}
