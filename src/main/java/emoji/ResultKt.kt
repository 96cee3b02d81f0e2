/*
 * Callback pair for a metadata load: the bytes on success, a possibly null error on failure.
 */
package emoji

/** Told the result of an emoji metadata load. */
interface ResultKt {
    fun onLoaded(metadata: ByteArray)

    fun onFailed(error: Throwable?)
}
