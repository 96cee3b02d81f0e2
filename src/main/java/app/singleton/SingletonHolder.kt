/*
 * One process-wide mutable slot, null until something is stored.
 */
package app.singleton

/** The value held for the singleton being set up on this process, if any. */
object SingletonHolder {
    var current: Any? = null
}
