/*
 * Lazily obtains the WebView CookieManager and keeps it once obtained.
 */
package cookies

import android.webkit.CookieManager

/** The app's cookies, kept by the WebView cookie manager once there is one. */
class CookieStore {
    @JvmField var cookieManager: CookieManager? = null

    /** Null while the device has no WebView to keep cookies. */
    fun getCookieManager(): CookieManager? {
        // A RuntimeException from getInstance gives null, and since null is not kept, the next
        // call tries again.
        if (cookieManager == null) {
            cookieManager = try {
                CookieManager.getInstance()
            } catch (e: RuntimeException) {
                null
            }
        }
        return cookieManager
    }
}
