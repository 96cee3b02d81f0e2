// Stands in for Google Sign-In's GoogleSignInAccount: an email and its expiry, in seconds since 1970.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(@JvmField val email: String?, @JvmField val expirationTimeSecs: Long)
