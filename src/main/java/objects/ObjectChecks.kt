/*
 * Equality that handles nulls: equal uses Kotlin ==, so two nulls are equal and a null never
 * equals a non-null value.
 */
package objects

object ObjectChecks {
    @JvmStatic
    fun equal(a: Any?, b: Any?) = a == b
}
