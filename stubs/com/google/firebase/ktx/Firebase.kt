// Stands in for Firebase's Kotlin entry point, which the products hang their instances on.
package com.google.firebase.ktx

object Firebase
