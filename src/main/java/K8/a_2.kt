package K8

/** Insets: top [a], right [b], bottom [c], left [d]. */
data class a_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
