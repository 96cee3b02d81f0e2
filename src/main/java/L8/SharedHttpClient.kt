/*
 * Created on first access to the object and then shared by every caller.
 */
package L8

import okhttp3.OkHttpClient

/** The shared HTTP client that per-call clients are built from (one connection pool). */
object SharedHttpClient {
    val client = OkHttpClient()
}
