package ga

/** A type: the arguments it applies to its classifier's parameters, outer ones last. */
class Type(private val arguments: List<Any?>) {
    fun arguments(): List<Any?> = arguments
}
