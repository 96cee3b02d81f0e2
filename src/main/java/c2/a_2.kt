package c2

/** A cache key: its string ([c]); [a] tells whether that string is a resource id used as is. */
open class a_2(private val key: String, private val resourceId: Boolean = false) {
    open fun a(): Boolean = resourceId

    open fun c(): String = key
}
