// Stands in for Firebase Messaging's entry point. No push service runs here: the token is made
// once, at random, and getToken() (token) hands back a task completed with it.
package com.google.firebase.messaging

import java.util.UUID
import tasks.TaskResult

class FirebaseMessaging private constructor() {
    private val id = UUID.randomUUID().toString()

    /**
     * Gives a random UUID made once, unlike Firebase, which gets a registration token from FCM.
     */
    val token: TaskResult get() = TaskResult().apply { setResult(id) }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
