/*
 * A single-method interface, so a lambda can supply the current time.
 */
package clock

fun interface MonotonicClock {
    fun now(): Long
}
