package ga

/** A type: the arguments it applies to its classifier's parameters, outer ones last. */
class B_2(private val arguments: List<Any?>) {
    fun u(): List<Any?> = arguments
}
