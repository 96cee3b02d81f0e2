package R8

/** A value computed on first use, such as the default type qualifiers of a resolver context. */
interface d_2 : Lazy<Any?>
