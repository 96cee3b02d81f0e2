/*
 * Open methods let subclasses override both answers; the flag defaults to false.
 */
package c2

/**
 * A cache key: its string ([keyString]); [isResourceId] tells whether that string is a resource id
 * used as is.
 */
open class CacheKey(private val key: String, private val resourceId: Boolean = false) {
    open fun isResourceId(): Boolean = resourceId

    open fun keyString(): String = key
}
