// Stands in for Google Sign-In's GoogleSignInOptions (Play services, not a plain jar): the scopes r,
// the account y, whether a server auth code is asked for (z) with client id C, and whether a new
// code is forced (A).
package com.google.android.gms.auth.api.signin

import android.accounts.Account

class GoogleSignInOptions(
    @JvmField val r: List<String>,
    @JvmField val y: Account?,
    @JvmField val z: Boolean,
    @JvmField val A: Boolean,
    @JvmField val C: String?,
)
