/*
 * Contract for building a parameter map object and looking up one value by ValueKey, which may be
 * null.
 */
package o0

import t6.ValueKey

/** Holds parameters: makes the maps they are kept in and resolves a value by key. */
interface ParamsHolder {
    fun newMap(): Any

    fun resolveValue(key: ValueKey): Any?
}
