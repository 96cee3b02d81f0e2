/*
 * A one-method interface, usable as a lambda, that returns a user-agent string.
 */
package a8

/** Gives the user agent a heartbeat is recorded under. */
fun interface Clock {
    fun userAgent(): String
}
