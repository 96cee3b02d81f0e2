/*
 * A static check callable from Java; true for null, empty or whitespace-only strings.
 */
package app.permission

object StringChecks {
    @JvmStatic
    fun isBlank(s: String?) = s.isNullOrBlank()
}
