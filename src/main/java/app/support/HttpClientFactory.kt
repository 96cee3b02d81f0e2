/*
 * Keeps one API client per process and lets log lines be posted through it. getInstance creates
 * the client under a lock on first use and fills it from the application context, so no activity
 * is held. sendLogLines reads the published client without locking and blocks while posting. When
 * the post fails with an IOException, it only logs it.
 */
package app.support

import android.content.Context
import android.util.Log
import app.config.AppConfig
import app.settings.ApiClient
import com.nordebex.app.R
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The app's one API client: BaseHttpClient's requests, with the API settings and app name filled in. */
class HttpClientFactory private constructor() : BaseHttpClient() {

    companion object {
        @Volatile
        var current: HttpClientFactory? = null

        @Synchronized
        fun getInstance(context: Context): HttpClientFactory = current ?: HttpClientFactory().also {
            it.api = ApiClient.create(context.applicationContext)
            it.appName = context.getString(R.string.app_name)
            AppConfig.appName = it.appName
            current = it
        }
    }
}

/** Posts log lines (JSON) to the log endpoint under the API base URL; nothing is sent before a client exists. */
fun sendLogLines(data: String) {
    val http = HttpClientFactory.current ?: return
    val request = Request.Builder().url(http.api.baseUrl() + "/logs")
        .post(data.toRequestBody("application/json".toMediaType())).build()
    try {
        L8.SharedHttpClient.client.newCall(request).execute().close()
    } catch (e: IOException) {
        Log.w("ExampleApp", "Log upload failed: " + e.message)
    }
}
