/*
 * Parses a URL's query into decoded name and value pairs and appends them to the target list; any
 * kind other than 14 does nothing.
 */
package Ba

import java.net.URL
import java.net.URLDecoder

/** Work on a value handed in later. Kind 14: adds the query parameters of the URL [source] to a list of pairs. */
class ValueAction(private val source: Any?, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?) {
        if (kind == 14) {
            val parameters = target as MutableList<Pair<String, String?>>
            // Each part separated by '&' becomes one pair, so "q=a+b&x" adds (q, "a b") and (x,
            // null), and repeated names are all kept in order.
            for (part in (source as URL).query.split('&')) {
                val name = part.substringBefore('=')
                val value = if ('=' in part) URLDecoder.decode(part.substringAfter('='), "UTF-8") else null
                parameters.add(URLDecoder.decode(name, "UTF-8") to value)
            }
        }
    }
}
