/*
 * Collects the URL parts, query parameters, headers and an optional body in mutable fields, which
 * RequestUrl.set can fill from a string. build then turns them into an OkHttp Request.
 */
package N8

import app.headers.HeaderBuilder
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/** A request being put together: method (index into METHODS), URL parts, query [parameters], headers and body; build() builds it. */
open class RequestBuilder(private val method: Int) {
    @JvmField
    val parameters = ArrayList<Pair<String, String?>>()
    val headers = HeaderBuilder()
    var scheme = "http"
    var host = ""
    var port = 0
    var encodedPath = "/"
    var encodedQuery: String? = null
    var body: RequestBody? = null

    fun build(): Request {
        // An empty path is sent as "/". The encoded query is set first, so the parameters are
        // appended after any query the URL already had.
        val url = HttpUrl.Builder().scheme(scheme).host(host).encodedPath(encodedPath.ifEmpty { "/" }).encodedQuery(encodedQuery)
        for ((name, value) in parameters) url.addQueryParameter(name, value)
        // A port of 0 or below keeps the scheme's default port.
        if (port > 0) url.port(port)
        // method must be between 0 and 4; for example, 2 sends POST.
        val builder = Request.Builder().url(url.build()).method(METHODS[method], body)
        headers.headers.forEach { (name, value) -> builder.header(name, value) }
        return builder.build()
    }

    companion object {
        val METHODS = arrayOf("GET", "HEAD", "POST", "PUT", "DELETE")
    }
}

/** A request without a body (sent with its method as given). */
class BodilessRequestBuilder(method: Int) : RequestBuilder(method)
