package K8

/** A rectangle by position ([a], [b]) and size ([c] wide, [d] high). */
data class c_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)
