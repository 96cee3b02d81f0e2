/*
 * Holds the login session as a lazily built singleton. It posts credentials, stores the returned
 * cookies in the WebView cookie store and saves the login id. On logout it removes the device
 * token, posts a logout and expires every cookie for the base URL. getInstance must run first,
 * because the lateinit fields are set only there.
 */
package app.session

import android.content.Context
import android.webkit.CookieManager
import app.compat.ReflectionCache
import app.settings.ApiClient
import app.singleton.SingletonHolder
import app.support.AppLogger
import app.support.HttpClientFactory
import com.nordebex.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.util.Locale
import okhttp3.Response

class SessionManager(val context: Context) {

    /**
     * Sets the shared logger's tag to this class when the field initialises.
     */
    private val logger: AppLogger = AppLogger.also { AppLogger.setTag(SessionManager::class.java) }
    /**
     * prefs, built with the constructor, supplies the preferences, while api, built by create,
     * supplies the base URL.
     */
    private lateinit var prefs: ApiClient
    private lateinit var http: HttpClientFactory
    private lateinit var api: ApiClient
    private lateinit var errorMsgIncorrectCredentials: String
    private lateinit var errorMsgServerError: String

    fun getApi(): ApiClient {
        return api
    }


    /**
     * Returns null on success, or a localized error message otherwise. A 302 redirect whose
     * Location contains /home counts as success even though the response is not successful.
     */
    fun login(username: String, password: String): String? {
        logger.info("POST ${api.baseUrl()}/login started. Username: $username")
        val response: Response = http.postForm(
            "${api.baseUrl()}/login",
            body =  LoginFormBody(username, password))
        val redirectUrl = if (response.code == HttpURLConnection.HTTP_MOVED_TEMP) {
            response.header("Location")
        } else {
            null
        }
        // For example, a 200 or a 302 to /home goes to the cookie branch. A 422 maps to incorrect
        // credentials. A 302 to /login or a 500 maps to the server-error message.
        val errorMsg = if (!response.isSuccessful && (response.code != HttpURLConnection.HTTP_MOVED_TEMP ||
                    redirectUrl == null || !redirectUrl.contains("/home"))) {
            if (response.code == 422) {
                logger.info("Login failed. Incorrect credentials.")
                errorMsgIncorrectCredentials
            } else {
                logger.error(
                    "Login failed. Unexpected response from server. HTTP Status Code: " +
                            "${response.code}." + "Response: ${response.body}")
                errorMsgServerError
            }
        } else {
            // Collects Set-Cookie values under any header-name casing. If several casings exist,
            // only the values of the last one are kept.
            val cookies = response.headers.toMultimap().entries
                .filter { it.key.lowercase(Locale.ENGLISH) == "set-cookie" }
                .associateBy({ it.key }, { it.value }).values.lastOrNull().orEmpty()
            if (cookies.isEmpty()) {
                logger.error("Login successful, but no cookies returned from server.")
                errorMsgServerError
            } else {
                cookies.map { CookieManager.getInstance().setCookie(api.baseUrl(), it) }
                logger.info("Login successful.")
                null
            }
        }
        response.close()
        if (errorMsg == null) {
            val editor = prefs.preferences.edit().putString("loginId", username)
            // Save through the cached editor method, falling back to commit()
            try {
                val applyMethod = ReflectionCache.applyMethod ?: throw NoSuchMethodException()
                try {
                    applyMethod.invoke(editor)
                } catch (e: IllegalAccessException) {
                    // Any reflective failure is rethrown as NoSuchMethodException, so the outer
                    // catch falls back to a synchronous commit.
                    throw NoSuchMethodException(applyMethod.name)
                } catch (e: InvocationTargetException) {
                    throw NoSuchMethodException(applyMethod.name)
                } catch (e: IllegalArgumentException) {
                    throw NoSuchMethodException(applyMethod.name)
                }
            } catch (e: NoSuchMethodException) {
                editor.commit()
            }
            // Crash reports and logs are tagged with the username only after a successful login.
            FirebaseCrashlytics.getInstance().setUserId(username)
            AppLogger.userId = username
        }
        return errorMsg
    }


    /**
     * Failures are only logged, so logout continues even when the token deletion fails.
     */
    fun deleteDeviceToken(token: String) {
        logger.info("Deleting token via API. token: $token")
        try {
            http.sendRequest("${api.baseUrl()}/device-ids/$token")
        } catch (ex: Exception) {
            logger.error("Delete token request failed. Reason: ${ex.message}", ex)
        }
    }

    companion object {
        private var instance: SessionManager? = null

        /**
         * Runs in order: token deletion, server logout, then cookie expiry. Request errors are
         * logged and never stop the cookie clearing.
         */
        fun logout(manager: SessionManager) {
            manager.logger.info("Removing device token from server")
            val token = manager.prefs.preferences.getString("fcmToken", "")
            // An empty token, which is the default when none is stored, skips the delete call.
            if (token!!.isNotEmpty()) {
                manager.deleteDeviceToken(token)
            }
            manager.logger.info("Logging out.")
            try {
                manager.http.postForm(
                    "${manager.api.baseUrl()}/logout",
                    body = EmptyPostBody()
                ).close()
            } catch (ex: Exception) {
                manager.logger.error("Logout request failed. Reason: ${ex.message}", ex)
            }
            manager.logger.info("Clearing cookies.")
            val cookieManager = CookieManager.getInstance()
            val cookie = cookieManager.getCookie(manager.getApi().baseUrl())
            // For example, "a=1; b=2" splits into "a=1" and " b=2". Each name is trimmed and
            // rewritten with an empty value and a fixed Expires attribute.
            val cookies: List<String> = cookie?.split(";").orEmpty()
            for (cookie in cookies) {
                val cookieSplit = cookie.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                val cookieName = cookieSplit[0].trim { it <= ' ' }
                val expirationDate = "Wed, 31 Dec 2025 23:59:59 GMT"
                val newCookie = "$cookieName=; Expires=$expirationDate"
                cookieManager.setCookie(manager.getApi().baseUrl(), newCookie)
            }
            CookieManager.getInstance().flush()
        }

        /**
         * The manager is built on the first call with the application context, and later calls
         * ignore ctx.
         */
        fun getInstance(ctx: Context): SessionManager {
            if (instance == null) {
                // The holder's current value is cleared while the instance is set up and restored afterwards
                val singletonHolder = SingletonHolder.current
                SingletonHolder.current = null
                val manager = SessionManager(ctx.applicationContext)
                // The instance is assigned before the lateinit fields are set, so it is visible
                // before its setup finishes.
                instance = manager
                manager.also {
                    val context = it.context
                    val resources = context.resources
                    it.prefs = ApiClient(context)
                    it.errorMsgIncorrectCredentials = resources.getString(R.string.incorrect_credentials)
                    it.errorMsgServerError = resources.getString(R.string.server_error)
                    it.api = ApiClient.create(context)
                    it.http = HttpClientFactory.getInstance(context)
                }
                SingletonHolder.current = singletonHolder
            }
            return instance!!
        }
    }
}
