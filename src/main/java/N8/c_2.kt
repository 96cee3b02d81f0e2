package N8

import app.headers.HeaderBuilder
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/** A request being put together: method (index into METHODS), URL parts, query parameters [a], headers and body; a() builds it. */
open class c_2(private val method: Int) {
    @JvmField
    val a = ArrayList<Pair<String, String?>>()
    val b = HeaderBuilder()
    var c = "http"
    var d = ""
    var e = 0
    var f = "/"
    var g: String? = null
    var h_2: RequestBody? = null

    fun a(): Request {
        val url = HttpUrl.Builder().scheme(c).host(d).encodedPath(f.ifEmpty { "/" }).encodedQuery(g)
        for ((name, value) in a) url.addQueryParameter(name, value)
        if (e > 0) url.port(e)
        val builder = Request.Builder().url(url.build()).method(METHODS[method], h_2)
        b.headers.forEach { (name, value) -> builder.header(name, value) }
        return builder.build()
    }

    companion object {
        val METHODS = arrayOf("GET", "HEAD", "POST", "PUT", "DELETE")
    }
}

/** A request without a body (sent with its method as given). */
class b_2(method: Int) : c_2(method)
