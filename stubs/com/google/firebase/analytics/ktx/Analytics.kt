// Stands in for Firebase Analytics' Kotlin entry point: the one analytics instance, made on first use.
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

class FirebaseAnalytics internal constructor()

private val instance by lazy { FirebaseAnalytics() }

val Firebase.analytics: FirebaseAnalytics get() = instance
