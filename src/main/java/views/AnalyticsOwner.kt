/*
 * An immutable four-side inset value. Equality compares all four sides, and replaceInsets returns
 * a new instance without changing this one.
 */
package views

/** Window insets: the size of the system bars on each side of a window. */
data class AnalyticsOwner(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    fun leftInset() = left

    fun topInset() = top

    fun rightInset() = right

    fun bottomInset() = bottom

    /**
     * Builds a fresh value, so holders of the old one keep their sides.
     */
    fun replaceInsets(left: Int, top: Int, right: Int, bottom: Int) = AnalyticsOwner(left, top, right, bottom)
}
