/*
 * Running it completes the pending result at once, always with a null account and a status
 * carrying only its code, so callers take the signed-out path.
 */
package authinternal

import android.content.Context
import apiclient.ApiClient
import auth.SignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import results.StatusPendingResult

/**
 * Asks the sign-in service for the account without showing anything. No sign-in service runs
 * here, so the answer is the one a signed-out device gets: SIGN_IN_REQUIRED (4).
 */
class SilentSignInRequest(apiClient: ApiClient, val context: Context, val options: GoogleSignInOptions) :
    StatusPendingResult(apiClient, 0), Runnable {
    override fun run() = complete(SignInResult(null, Status(4, null, null, null)))
}
