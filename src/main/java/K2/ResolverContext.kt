package K2

/** A resolver context: shared components, type-parameter resolver, and its default qualifiers (annotations, made on first use). */
class ResolverContext(@JvmField val components: C9.ResolverComponents, @JvmField val typeParameterResolver: C9.TypeParameterResolver, @JvmField val defaultQualifiers: Lazy<Any?>)
