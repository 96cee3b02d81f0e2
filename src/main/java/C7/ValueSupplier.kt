/*
 * A one-method supplier; each implementation decides the value and its type.
 */
package C7

/** Gives a value read when asked. */
interface ValueSupplier {
    fun getValue(): Any?
}
