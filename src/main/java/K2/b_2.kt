package K2

/** A resolver context: shared components [b], type-parameter resolver [c], and its default qualifiers [d] (annotations, made on first use). */
class b_2(@JvmField val b: C9.a_2, @JvmField val c: C9.f_2, @JvmField val d: R8.d_2)
