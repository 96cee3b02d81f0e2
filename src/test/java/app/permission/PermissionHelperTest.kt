/*
 * PermissionHelper reuses its activity, context and mRegistered fields across unrelated
 * operations: permission requests, geocoder creation, a binder request, a task queue, location
 * lookup, receiver unregistration, type node comparison and extension field encoding. Each test
 * sets those fields to whatever that operation needs, often a plain object, and then checks the
 * result. For permission requests, the context is a proxy that appends the name of each
 * PermissionCallback method called to got, so the tests can assert the order of callbacks.
 */
package app.permission

import android.Manifest.permission.*
import android.app.Activity
import android.content.IntentFilter
import android.location.*
import android.os.*
import callbacks.PermissionCallback
import calls.RemoteCall
import descriptors.*
import java.lang.reflect.Proxy
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import params.RequestParams
import requests.RequestWrapper
import services.*
import tasks.*
import types.ConstructorNode
import wire.*

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
  val app = RuntimeEnvironment.getApplication()
  val act = Robolectric.buildActivity(Activity::class.java).setup().get()
  val got = mutableListOf<String>()
  val h = PermissionHelper().also {
    it.activity = act
    it.context = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionCallback::class.java)) { _, m, _ -> got += m.name }
  }
  // Permissions in the activity's last request, or null if nothing has been requested.
  fun asked() = shadowOf(act).lastRequestedPermission?.requestedPermissions?.toList()

  @Test fun requestPermissions_single() {
    // The four calls yield three callbacks, in order. Only the call made with mRegistered true
    // asks the activity, and onGranted comes once the permission has been granted.
    h.requestPermissions(CAMERA)
    shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
    h.requestPermissions(POST_NOTIFICATIONS)
    assertNull(asked())
    h.mRegistered = true
    h.requestPermissions(POST_NOTIFICATIONS)
    assertEquals(listOf(POST_NOTIFICATIONS), asked())
    shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
    h.requestPermissions(POST_NOTIFICATIONS)
    assertEquals(listOf("onNotDeclared", "onShowRationale", "onGranted"), got)
  }

  @Test fun requestPermissions_overlay() {
    ShadowSettings.setCanDrawOverlays(false)
    h.requestPermissions(SYSTEM_ALERT_WINDOW)
    val next = shadowOf(act).nextStartedActivityForResult
    // Without overlay rights, the helper opens the overlay settings screen with request code 2.
    // Once overlays are allowed, it reports onGranted.
    assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION2", next.intent.action + next.requestCode)
    ShadowSettings.setCanDrawOverlays(true)
    h.requestPermissions(SYSTEM_ALERT_WINDOW)
    assertEquals(listOf("onGranted"), got)
  }

  @Test fun requestPermissions_batch() {
    h.requestPermissions(arrayOf(CAMERA))
    // The two batches produce a single onAllGranted, and only POST_NOTIFICATIONS is actually
    // requested. A non-permission argument throws IllegalArgumentException.
    h.requestPermissions(arrayOf(POST_NOTIFICATIONS, CAMERA, SYSTEM_ALERT_WINDOW))
    assertEquals(listOf("onAllGranted"), got)
    assertEquals(listOf(POST_NOTIFICATIONS), asked())
    assertThrows(IllegalArgumentException::class.java) { h.requestPermissions(1) }
  }

  @Test fun geocoder() {
    h.context = app
    // Each read of geocoder builds a new instance.
    assertNotSame(h.geocoder, h.geocoder)
  }

  @Test fun sendRequest() {
    var sent: List<Any?>? = null
    val binder = object : Binder() {
      override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = true.also {
        data.enforceInterface("svc")
        sent = listOf(code, flags, data.readInt(), data.readString(), data.readInt())
      }
    }
    h.activity = RemoteCall(RequestWrapper(RequestParams("scope", 7)))
    val done = CompletionSource()
    // The call sends transaction 1 with flags 1 and interface token "svc", writes 1, the scope and
    // 7, then completes the source.
    h.sendRequest(ServiceClient(ServiceProxy(binder, "svc")), done)
    assertEquals(listOf(1, 1, 1, "scope", 7), sent)
    assertTrue(done.isComplete)
  }

  @Test fun obtainDelegate() {
    h.activity = null
    // With activity null, the same delegate comes back each time. An activity of the wrong type
    // fails the cast.
    assertSame(h.obtainDelegate(), h.obtainDelegate())
    h.activity = ""
    assertThrows(ClassCastException::class.java) { h.obtainDelegate() }
  }

  @Test fun enqueue_drainQueue() {
    h.context = Any()
    h.activity = null
    val task = TaskHandle()
    h.enqueue { got += "a" }
    h.enqueue { t -> got += "b"; assertSame(task, t); h.enqueue { got += "c" } }
    h.mRegistered = true
    // While mRegistered is true, draining does nothing. Once it is false, queued tasks run in
    // order, each receiving the handle, including a task enqueued during the drain.
    h.drainQueue(task)
    assertTrue(got.isEmpty())
    h.mRegistered = false
    h.drainQueue(task)
    assertEquals(listOf("a", "b", "c"), got)
  }

  @Test fun getLastKnownLocation() {
    h.context = app
    h.mRegistered = true
    val lm = shadowOf(app.getSystemService(LocationManager::class.java))
    lm.setProviderEnabled("network", true)
    for ((p, t) in mapOf("gps" to 1000L, "network" to 2500L)) lm.setLastKnownLocation(p, Location(p).apply { time = t })
    // Without a location permission the lookup gives null. With ACCESS_FINE_LOCATION granted, the
    // network fix with time 2500 is returned rather than the gps fix with 1000.
    assertNull(h.getLastKnownLocation())
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    assertEquals(2500L, h.getLastKnownLocation()!!.time)
  }

  @Test fun unregisterReceiver2() {
    val r = receivers.StateReceiver {}
    app.registerReceiver(r, IntentFilter("x"))
    h.context = app
    h.activity = r
    h.mRegistered = true
    // A second call does no harm: the first call already unregistered the receiver and cleared
    // mRegistered.
    repeat(2) { h.unregisterReceiver2() }
    assertTrue(shadowOf(app).registeredReceivers.isEmpty() && !h.mRegistered)
  }

  @Test fun isEquivalent() {
    val f = Callable("f")
    val g = Callable("g")
    h.context = f
    h.activity = g
    fun node(d: Any) = ConstructorNode { d }
    val t = node(TypeParam(f, 0))
    val copy = node(TypeParam(Callable("f2", f), 0))
    // Type parameters with the same index are equivalent, even when one belongs to the context
    // callable and the other to the activity callable. A parameter of callable f2, which links to
    // f, matches only once mRegistered is set. A type parameter does not match the bare callable
    // f.
    assertTrue(h.isEquivalent(t, t) && h.isEquivalent(t, node(TypeParam(g, 0))))
    assertFalse(h.isEquivalent(t, node(TypeParam(g, 1))) || h.isEquivalent(t, copy))
    h.mRegistered = true
    assertTrue(h.isEquivalent(t, copy) && !h.isEquivalent(t, node(f)))
  }

  @Test fun writeTo() {
    val r = ExtendableRecord()
    val msg = MessageValue { it.writeVarint(1) }
    r.extensions[ExtensionField(2, FieldKind.INT32)] = 150
    r.extensions[ExtensionField(3, FieldKind.INT32, true, true)] = listOf(1, 300)
    r.extensions[ExtensionField(4, FieldKind.GROUP)] = lazy { msg }
    r.extensions[ExtensionField(20, FieldKind.STRING)] = "hi"
    val out = FieldOutput()
    PermissionHelper(r).writeTo(15, out)
    PermissionHelper(ExtendableRecord().apply { extensions[ExtensionField(5, FieldKind.MESSAGE)] = msg }).apply { mRegistered = true }.writeTo(6, out)
    // Encoding follows the protobuf wire format. Field 2 becomes tag 16 and varint 150 as 150,1.
    // Packed field 3 becomes tag 26, length 3, then 1, and 300 as 172,2. Group field 4 sits
    // between tags 35 and 36. Field 20 does not appear with a limit of 15. With mRegistered set,
    // field 5 is wrapped in a group between tags 11 and 12.
    assertEquals(listOf(16, 150, 1, 26, 3, 1, 172, 2, 35, 1, 36, 11, 16, 5, 26, 1, 1, 12), out.toByteArray().map { it.toInt() and 255 })
  }
}
