/*
 * The elvis operator passes a non-null value through, now typed as non-null.
 */
package checks

object Checks {
    /** Throws NullPointerException for a null [value]. */
    fun <T> notNull(value: T?): T = value ?: throw NullPointerException("null reference")
}
