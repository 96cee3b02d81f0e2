/*
 * Turns incoming push messages into system notifications that open the main activity when tapped.
 * onCreate must run first: it obtains the NotificationManager that the message handler uses and,
 * on Android O and later, creates the default channel that every notification is posted to.
 * onMessageReceived reads title, body, icon and id from the message data and waits for the icon
 * fetch before posting. It then posts under the given id, or a random one when none is sent.
 */
package com.nordebex.app.service

import notifications.ImageCallback
import com.google.firebase.messaging.RemoteMessage
import push.NotificationChannels
import app.session.AvatarFetcher
import app.support.AppLogger
import com.nordebex.app.MainActivity_
import com.nordebex.app.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.Random
import coroutines.CoroutineHelpers
import notifications.AudioAttributesHelper
import channels.ChannelFactory

class FcmService : FirebaseMessagingService() {
    private lateinit var notificationManager: NotificationManager

    /**
     * Sets the shared logger's tag to this class when the service instance is created.
     */
    private val logger: AppLogger = AppLogger.instance.also { AppLogger.setTag(FcmService::class.java) }

    private val defaultChannelId = "default"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.info("Received push notification: ${remoteMessage.data}")

        val builder = ImageCallback(this, getText(R.string.app_name).toString())
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, updated on each message; FLAG_IMMUTABLE stops the receiving side from
        // changing the intent.
        builder.contentIntent =
            PendingIntent.getActivity(
                this,
                0,
                Intent(this, MainActivity_::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        builder.notification.icon = R.mipmap.ic_launcher

        // Auto-cancel removes the notification once the user taps it.
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

        builder.channelId = defaultChannelId

        // Sound goes directly onto the notification, with attributes for sonification content and
        // notification usage.
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notification: Notification = builder.notification
        notification.sound = sound
        notification.audioStreamType = Notification.STREAM_DEFAULT
        notification.audioAttributes = AudioAttributesHelper.build(
            AudioAttributesHelper.setUsage(
                AudioAttributesHelper.setContentType(
                    AudioAttributesHelper.newBuilder(),
                    AudioAttributes.CONTENT_TYPE_SONIFICATION
                ), AudioAttributes.USAGE_NOTIFICATION
            )
        )

        // A missing title or body key yields null here.
        builder.contentTitle = ImageCallback.limitText(
            remoteMessage.data["title"]
        )
        builder.contentText = ImageCallback.limitText(
            remoteMessage.data["body"]
        )

        val icon = remoteMessage.data["icon"]
        if (icon != null) {
            val avatarFetcher = AvatarFetcher(icon, this, builder)
            // Blocks this callback until the avatar fetch finishes, so the notification is posted
            // only after it.
            CoroutineHelpers.runBlocking(
                avatarFetcher
            )
        }


        val id = remoteMessage.data["id"]
        var notificationId: Int? = null

        if (id != null) {
            // A non-numeric id makes parseInt throw NumberFormatException, and then no
            // notification is posted.
            notificationId = Integer.parseInt(id)
        }

        // Messages without an id get a random one.
        if (notificationId == null) {
            // The range is 0 to 59999, so a random id can match an earlier one and replace that
            // notification.
            notificationId = Random().nextInt(60000)
        }

        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        notificationManager.notify(notificationId, builder.build())
    }

    override fun onNewToken(token: String) {
        // Only logs; the token itself is neither kept nor sent anywhere here.
        logger.info("Received new device token")
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; creating the same channel id on a later onCreate
        // updates it rather than adding a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            logger.info("Setting up Notification channels.")
            NotificationChannels.prepare()
            val channel: NotificationChannel = ChannelFactory.create(defaultChannelId)
            ChannelFactory.configure(channel)
            ChannelFactory.configureAlerts(channel)
            ChannelFactory.configureLights(channel)
            ChannelFactory.configureVibration(channel)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
