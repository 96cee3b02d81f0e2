/*
 * Debug logging under one tag; the shared logger uses the sign-in tag.
 */
package authinternal

import android.util.Log

class SignInLog(private val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    companion object {
        val logger = SignInLog("GoogleSignIn")
    }
}
