// Stand-in for Remote Config's interop API: keeps the rollouts subscribers of each namespace.
package com.google.firebase.remoteconfig.interop

class FirebaseRemoteConfigInterop {
    val subscribers = HashMap<String, MutableList<Any>>()

    fun registerRolloutsStateSubscriber(namespace: String, subscriber: Any) {
        subscribers.getOrPut(namespace) { ArrayList() }.add(subscriber)
    }
}
