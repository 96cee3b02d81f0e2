/*
 * Function values for filtering and flattening; each casts its argument to Callable and throws
 * ClassCastException for anything else.
 */
package q9

object Callables {
    /** Keeps callables that are not constructors. */
    @JvmField
    val notConstructor: (Any?) -> Boolean = { !(it as Callable).constructor }

    /** The type parameters of a callable. */
    @JvmField
    val typeParameters: (Any?) -> Sequence<Any?> = { (it as Callable).typeParameters.asSequence() }
}
