package C9

/** Resolves type parameters for a resolver context. */
interface f_2
