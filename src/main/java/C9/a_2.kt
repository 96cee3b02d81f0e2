package C9

/** The shared components of the Java type resolvers. */
class a_2
