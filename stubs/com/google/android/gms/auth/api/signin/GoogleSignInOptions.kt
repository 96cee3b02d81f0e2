// Stands in for Google Sign-In's GoogleSignInOptions (Play services, not a plain jar): the scopes,
// the account, whether a server auth code is asked for with the server's client id, and whether a
// new code is forced.
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInOptions(
    @JvmField val scopes: List<String>,
    @JvmField val account: Account?,
    @JvmField val isServerAuthCodeRequested: Boolean,
    @JvmField val isForceCodeForRefreshToken: Boolean,
    @JvmField val serverClientId: String?,
)
