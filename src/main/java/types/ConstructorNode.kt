/*
 * A functional interface whose single method returns the declaration untyped, possibly null.
 */
package types

/** A type constructor; declaration() is what declares it (a class, a type parameter, ...). */
fun interface ConstructorNode {
    fun declaration(): Any?
}
