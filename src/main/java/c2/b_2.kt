package c2

/** A key made of several keys ([a]). */
class b_2(@JvmField val a: List<a_2>) : a_2(a.joinToString(",") { it.c() })
