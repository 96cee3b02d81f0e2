package P0

import okhttp3.HttpUrl.Companion.toHttpUrl

/** Sets a request's URL parts from a URL string. */
object y_2 {
    fun t(request: N8.c_2, url: String) {
        val parsed = url.toHttpUrl()
        request.c = parsed.scheme
        request.d = parsed.host
        request.e = parsed.port
        request.f = parsed.encodedPath
        request.g = parsed.encodedQuery
    }
}
