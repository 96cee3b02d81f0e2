/*
 * Pairs the signed-in account, null when there is none, with a status.
 */
package auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status

class SignInResult(val account: GoogleSignInAccount?, val status: Status)
