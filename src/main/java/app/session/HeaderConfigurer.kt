/*
 * Configures either a form or request headers, depending on mode. Mode 0 treats the target as a
 * form and primary as a device id. Any other mode treats primary as an HTTP client and fills the
 * XMLHttpRequest, User-Agent and Cookie headers.
 */
package app.session

import android.webkit.CookieManager
import app.form.PostBuilder
import app.headers.HeaderBuilder
import app.support.BaseHttpClient

class HeaderConfigurer(
    private val primary: Any,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(target: Any) {
        when (mode) {
            0 -> /* PostBuilder (device_id) */ {
                val form = target as PostBuilder
                form.add(primary as String, "device_id")
                form.add("android", "platform")
            }
            else -> /* HeaderBuilder */ {
                val headerBuilder = target as HeaderBuilder
                headerBuilder.headers["X-Requested-With"] = "XMLHttpRequest"
                headerBuilder.headers["User-Agent"] = (primary as BaseHttpClient).userAgent()
                // Falls back to an empty string when the cookie store holds nothing for the base
                // URL, so the Cookie header is never null.
                val cookies =
                    if (CookieManager.getInstance().getCookie(primary.api.baseUrl()) != null)
                        CookieManager.getInstance().getCookie(primary.api.baseUrl())
                    else
                        ""
                headerBuilder.headers["Cookie"] = cookies
            }
        }
    }
}
