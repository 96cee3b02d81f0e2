/*
 * Holds consent request outcomes and settings; ConsentHost publishes a copy of the store's cached
 * results only while dirty is set, then clears the flag.
 */
package consent

/** A consent request's code and the outcome it came back with (null when none). */
open class ConsentRequest(private val code: Int, private val outcome: Any?) {
    fun result() = outcome

    fun requestCode() = code
}

class ResultCache {
    val entries = HashMap<Int, Any>()
}

class ConsentStore {
    val results = ResultCache()
}

/** Owns the consent settings and publishes the cached results when they change. */
class ConsentHost(val store: ConsentStore = ConsentStore()) {
    var settings: ConsentSettings? = null
    var dirty = false
    var published: Map<Int, Any> = emptyMap()

    fun refresh() {
        if (dirty) {
            // The copy keeps later writes to the cache out of published until the next refresh
            // made while dirty is set.
            published = HashMap(store.results.entries)
            dirty = false
        }
    }
}

class ConsentSettings(val host: ConsentHost) {
    var token: String? = null
}

/** Called back with a consent token for the host it targets. */
class ConsentCallback(val target: ConsentHost)
