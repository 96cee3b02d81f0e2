/*
 * Holds a context, sign-in options and a mode, with a new ApiClient for each instance.
 * resultConverter gives a result's account, which is null when the sign-in gave none.
 */
package auth

import android.content.Context
import apiclient.ApiClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** Signs in with the given options; mode 3 means there is no sign-in service to ask. */
class SignInClient(val context: Context, val options: GoogleSignInOptions, private val mode: Int) {
    val apiClient = ApiClient()

    fun signInMode() = mode

    companion object {
        /** A sign-in result's task value is its account. */
        val resultConverter: (SignInResult) -> Any? = { it.account }
    }
}
