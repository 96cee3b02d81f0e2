/*
 * Copies a parsed URL's scheme, host, port, path and query into a request builder; toHttpUrl
 * throws IllegalArgumentException on a string it cannot parse.
 */
package P0

import okhttp3.HttpUrl.Companion.toHttpUrl

/** Sets a request's URL parts from a URL string. */
object RequestUrl {
    fun set(request: N8.RequestBuilder, url: String) {
        val parsed = url.toHttpUrl()
        request.scheme = parsed.scheme
        request.host = parsed.host
        request.port = parsed.port
        request.encodedPath = parsed.encodedPath
        request.encodedQuery = parsed.encodedQuery
    }
}
