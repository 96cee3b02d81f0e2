/*
 * Drives the push-message service under Robolectric by starting it with intents whose extras carry
 * the payload, then inspects the notifications it posts. Login to the backend happens before the
 * service is created, and the notification manager shadow collects everything posted.
 */
package com.nordebex.app.service

import android.app.Notification.*
import android.app.NotificationManager
import android.content.Intent
import backend.Served
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
  /**
   * Kotlin runs init blocks and property initializers in declaration order, so the clients are
   * logged in before the service below is created.
   */
  init { Served.point() }
  val c = Robolectric.buildService(FcmService::class.java).create()
  val nm = shadowOf(c.get().getSystemService(NotificationManager::class.java))
  fun push(vararg data: String) = c.withIntent(Intent("com.google.firebase.MESSAGING_EVENT").apply {
    // Each "key=value" string becomes one string extra, split at the first "=".
    data.forEach { putExtra(it.substringBefore("="), it.substringAfter("=")) } }).startCommand(0, 1)

  @Test fun onCreate() = assertEquals("default", nm.notificationChannels.single().id)

  @Test fun onMessageReceived() {
    push("title=Hi", "body=New lesson", "id=7")
    // The id extra becomes the notification id.
    val n = nm.getNotification(7)
    assertEquals(listOf("Hi", "New lesson", "default", FLAG_AUTO_CANCEL, "com.nordebex.app.MainActivity_"),
      listOf(n.extras.getString(EXTRA_TITLE), n.extras.getString(EXTRA_TEXT), n.channelId, n.flags and FLAG_AUTO_CANCEL,
        shadowOf(n.contentIntent).savedIntent.component!!.className))
    push("title=No id")
    // A message without an id still posts, under another id, which gives two notifications.
    assertEquals(2, nm.size())
    // A non-numeric id is parsed as a number and fails.
    assertThrows(NumberFormatException::class.java) { push("id=x") }
  }

  @Test fun onMessageReceived_icon() {
    // The icon URL is served by the backend, so the large icon can be fetched.
    push("id=8", "icon=${Served.url}/avatar.png")
    assertNotNull(nm.getNotification(8).getLargeIcon())
  }

  @Test fun onNewToken() {
    c.get().onNewToken("t1")
    // The new token is only logged, as the last log line.
    assertTrue(ShadowLog.getLogs().last().msg.endsWith("Received new device token"))
  }
}
