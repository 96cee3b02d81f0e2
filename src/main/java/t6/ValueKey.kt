package t6

/** The key a parameter's value is resolved under. */
interface ValueKey
