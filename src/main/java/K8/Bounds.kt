package K8

/** A rectangle by position ([x], [y]) and size ([width] wide, [height] high). */
data class Bounds(@JvmField val x: Int, @JvmField val y: Int, @JvmField val width: Int, @JvmField val height: Int)
