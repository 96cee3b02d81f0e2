/*
 * Each declaration points to an original; one made without an original is its own.
 */
package descriptors

/** A function or property declaration; a copy (an override, a substituted one) names its original. */
class Callable(val name: String, original: Callable? = null) {
    val original: Callable = original ?: this
}
