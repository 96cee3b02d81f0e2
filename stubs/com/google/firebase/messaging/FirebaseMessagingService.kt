// Stands in for Firebase Cloud Messaging's service: a message event (the intent's extras as data)
// is handed to onMessageReceived; onNewToken is called by the host with a new device token.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // Only message events are handled; unlike Firebase, no intent here ever leads to
        // onNewToken.
        if (intent?.action == "com.google.firebase.MESSAGING_EVENT" && extras != null) {
            onMessageReceived(RemoteMessage(extras.keySet().associateWith { extras.getString(it).orEmpty() }))
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
