package p6

/** A classifier [a] with its type arguments [b], and the part for its outer class ([c], null if not inner). */
class l_2(@JvmField val a: q9.h, @JvmField val b: List<*>, @JvmField val c: l_2?)
