package C9

/** The shared components of the Java type resolvers. */
class ResolverComponents
