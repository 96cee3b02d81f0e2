/*
 * An OkHttp interceptor that logs the method, URL and status once the call returns, and passes the
 * response on unchanged.
 */
package P8

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each API call with its status code to logcat. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Log.d("ExampleApp", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
