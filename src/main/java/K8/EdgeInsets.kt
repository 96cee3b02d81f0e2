package K8

/** Insets: [top], [right], [bottom], [left]. */
data class EdgeInsets(@JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float, @JvmField val left: Float)
