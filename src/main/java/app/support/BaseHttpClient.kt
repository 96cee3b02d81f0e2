/*
 * Sends blocking HTTP requests through a per-call client derived from the shared one, with
 * redirects disabled and a logging interceptor added. Both request methods set the URL and apply
 * HeaderConfigurer, which needs this instance to be an HttpClientFactory, then run the call
 * synchronously on the calling thread.
 */
package app.support

import android.os.Build
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Response

abstract class BaseHttpClient {

    lateinit var api: app.settings.ApiClient
    lateinit var appName: String

    fun sendRequest(url: String) {
        val builder = L8.SharedHttpClient.client.newBuilder()
        // With redirects off, a 3xx response comes back as it is instead of being followed.
        builder.followRedirects(false)
        val interceptors = arrayListOf<Interceptor>(P8.LoggingInterceptor())
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        val okHttpClient: Call.Factory = builder.build()
        val request: N8.RequestBuilder = N8.BodilessRequestBuilder(4)
        P0.RequestUrl.set(request, url)
        // The cast throws ClassCastException unless this instance is an HttpClientFactory.
        app.session.HeaderConfigurer(this as HttpClientFactory, 1).invoke(request.headers)
        // execute() blocks the calling thread and the response is closed at once, so only side
        // effects matter.
        okHttpClient.newCall(request.build()).execute().close()
    }

    /**
     * Unlike sendRequest, this returns the response open, so the caller must close it. The form is
     * filled by running body on a fresh PostBuilder.
     */
    fun postForm(url: String, body: app.form.PostBuilder.() -> Unit): Response {
        val builder = L8.SharedHttpClient.client.newBuilder()
        builder.followRedirects(false)
        val interceptors = arrayListOf<Interceptor>(P8.LoggingInterceptor())
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        val okHttpClient: Call.Factory = builder.build()
        val request = N8.RequestBuilder(2)
        P0.RequestUrl.set(request, url)
        app.session.HeaderConfigurer(this as HttpClientFactory, 1).invoke(request.headers)
        val form = app.form.PostBuilder()
        form.body()
        request.body = form.a.build()
        return okHttpClient.newCall(request.build()).execute()
    }

    /**
     * appName is lateinit and must be assigned before this is called.
     */
    fun userAgent(): String = String.format(
        "ExampleApp/%s (Android %s; %s %s) [%s]",
        "2.12.0", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, appName
    )
}
