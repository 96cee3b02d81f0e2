package gifsource

/** A lookup of GIFs by id; its callback gets the result or the error. */
class GifLookup(val callback: Callback) {
    fun interface Callback {
        fun onResult(result: Any?, error: Throwable?)
    }
}
