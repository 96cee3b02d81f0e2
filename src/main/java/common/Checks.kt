/*
 * Static helpers callable from Java; equal uses Kotlin's ==, which is a null-safe equals.
 */
package common

object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")

    @JvmStatic
    fun equal(a: Any?, b: Any?) = a == b
}
