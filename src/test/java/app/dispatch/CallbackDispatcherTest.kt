/*
 * Robolectric tests of CallbackDispatcher, one per interface method and kind. d(target, kind)
 * builds a dispatcher, and each test checks the effect of the call on that target or on the event
 * database behind store, whose clock reads now.
 */
package app.dispatch

import android.content.ClipDescription
import android.content.Intent
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import app.settings.ApiClient
import com.facebook.react.bridge.*
import com.google.firebase.crashlytics.*
import com.google.firebase.crashlytics.internal.*
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.nordebex.app.MainActivity_
import com.oney.WebRTCModule.GetUserMediaImpl
import com.reactnativecommunity.webview.RNCWebViewManager.RNCWebChromeClient
import common.*
import db.OpenHelperConfiguration
import dbcallback.OpenHelperCallback
import eventstore.*
import imecompat.InputContentImpl
import imecontent.InputContent
import java.io.IOException
import java.util.concurrent.*
import metadata.TimedMetadata
import metrics.*
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.webrtc.*
import player.*
import priority.PriorityCodes
import sessions.SessionEventRecord
import tasks.*
import transport.DeliveryContext
import upload.*

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()
    // A mutable clock for the store; tests move it to check time-based results.
    private var now = 1_000_000L
    private val store = EventDatabaseStore(app, null, { now }, EventStoreConfig(600_000))
    private val db get() = store.getDatabase()
    private val calls = ArrayList<Any?>()
    // Records every player callback argument in order, so tests can compare calls exactly.
    private val listener = object : PlayerListener {
        override fun onMediaInfoChanged(info: MediaInfo) { calls.add(info) }
        override fun onCues(cues: List<*>) { calls.add(cues) }
        override fun onMetadata(metadata: TimedMetadata) { calls.add(metadata) }
        override fun onDeviceChanged(details: DeviceDetails) { calls.add(details) }
    }

    private fun d(t: Any?, k: Int) = CallbackDispatcher(t, k)
    private fun task(v: Any?) = TaskResult().apply { setResult(v) }
    // Runs a query returning a single number against the store's database.
    private fun n(sql: String) = DatabaseUtils.longForQuery(db, sql, null)
    // Adds an event row for a context at the given timestamp, always with transport name 't'.
    private fun ev(ctx: Int, ts: Long) =
        db.execSQL("INSERT INTO events(context_id, transport_name, timestamp_ms) VALUES(?, 't', ?)", arrayOf(ctx, ts))

    @Test fun a_k20() {
        val p = object : Promise {
            override fun resolve(value: Any?) { calls.add(value) }
            override fun reject(error: Throwable) { calls.add(error.message) }
        }
        val m = WritableMap()
        // With items, the promise resolves to a map carrying the stream id and the first item as
        // the track.
        d(GetUserMediaImpl(p), 20).accept("s", arrayListOf(m, WritableMap()))
        // With no items, the promise is rejected with the asserted message.
        d(GetUserMediaImpl(p), 20).accept("s", arrayListOf<Any>())
        assertEquals("s", (calls[0] as WritableMap).getString("streamId"))
        assertSame(m, (calls[0] as WritableMap).getMap("track"))
        assertEquals("No ScreenTrackInfo found.", calls[1])
    }

    @Test fun a_kElse() {
        val m = WritableMap()
        // The callback receives the id first, then an array holding the maps.
        d(Callback { calls.addAll(it) }, 0).accept("s", arrayListOf(m))
        assertEquals("s", calls[0])
        assertSame(m, (calls[1] as WritableArray).getMap(0))
    }

    @Test fun apply_k14() {
        val c = MatrixCursor(arrayOf("n", "t")).apply { addRow(arrayOf(3, "a")) }
        // A cursor row of (3, 'a') adds 3 dropped events for source 'a' with reason 1, and apply
        // returns null.
        assertNull(d(store, 14).apply(c))
        assertEquals(3L, n("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'a' AND reason = 1"))
    }

    @Test fun apply_kElse() {
        // A session event is encoded as JSON bytes, with its id under sessionData.
        val b = d(null, 0).apply(SessionEventRecord("SESSION_START", "s1", "s0", 2, 5)) as ByteArray
        assertEquals("s1", JSONObject(String(b)).getJSONObject("sessionData").getString("sessionId"))
    }

    @Test fun create() {
        var made = false
        val cb = object : OpenHelperCallback(1) { override fun onCreate(db: SQLiteDatabase) { made = true } }
        // The database file is placed under the no-backup directory, and onCreate runs on the
        // first open.
        val path = d(app, 0).create(OpenHelperConfiguration("w.db", cb)).getWritableDatabase().path
        assertTrue(made && path.startsWith(app.noBackupFilesDir.path))
        // An empty database name is rejected.
        assertThrows(IllegalArgumentException::class.java) { d(app, 0).create(OpenHelperConfiguration("", cb)) }
    }

    @Test fun commitContent() {
        val v = View(app)
        // The listener accepts images and records what it gets, returning null so nothing is
        // handed back.
        v.setOnReceiveContentListener(arrayOf("image/*")) { _, c -> calls.add(c); null }
        val uri = Uri.parse("content://p/1")
        val info = InputContentInfo(uri, ClipDescription("g", arrayOf("image/gif")), null)
        // The input-method content is wrapped as a ContentInfo with source 2, the content URI as
        // its clip and the original info in its extras.
        assertTrue(d(v, 0).commitContent(InputContent(InputContentImpl(info)), 1, null))
        val got = calls[0] as ContentInfo
        assertEquals(2, got.source)
        assertEquals(uri, got.clip.getItemAt(0).uri)
        assertSame(info, got.extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"))
    }

    @Test fun handle_k16() {
        val p = CrashlyticsNativeComponentDeferredProxy()
        // The provider's value becomes the proxy's available native component.
        d(p, 16).handle { "ndk" }
        assertEquals("ndk", p.availableNativeComponent)
    }

    @Test fun handle_kElse() {
        val rc = FirebaseRemoteConfigInterop()
        val l = CrashlyticsRemoteConfigListener()
        // The listener subscribes to remote config under the firebase namespace.
        d(l, 0).handle { rc }
        assertEquals(listOf(l), rc.subscribers["firebase"])
    }

    @Test fun execute_k10() {
        store.recordDroppedEvents(1, DropReason.MESSAGE_TOO_OLD, "a")
        // An upload at time 7 clears the dropped counts and records 7 as the last upload time.
        now = 7
        assertNull(d(MetricsUploader(store), 10).execute())
        assertEquals(0L, n("SELECT COUNT(*) FROM log_event_dropped"))
        assertEquals(7L, n("SELECT last_metrics_upload_ms FROM global_log_event_state"))
    }

    @Test fun execute_k11() {
        store.recordDroppedEvents(2, DropReason.MESSAGE_TOO_OLD, "a")
        store.recordDroppedEvents(3, DropReason.MESSAGE_TOO_OLD, "a")
        // Two drops of 2 and 3 for the same source and reason sum to 5.
        val m = d(store, 11).execute() as DroppedEventMetrics
        assertEquals(mapOf("a" to mapOf(DropReason.MESSAGE_TOO_OLD to 5L)), m.bySource)
    }

    @Test fun execute_k12() {
        // With now at 1_000_000 and a store config of 600_000, events before 400_000 are removed,
        // so 100 and 399_999 go while 400_000 stays.
        ev(1, 100); ev(1, 399_999); ev(1, 400_000)
        assertEquals(2, d(store, 12).execute())
        assertEquals(1L, n("SELECT COUNT(*) FROM events"))
        // The two removed events are counted as dropped for transport 't'.
        assertEquals(2L, n("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 't'"))
    }

    @Test fun execute_kElse() {
        // Context 1 gets two events, while context 2 gets none.
        db.execSQL("INSERT INTO transport_contexts VALUES(1, 'b', 2, 'AQI='), (2, 'c', 0, NULL)")
        ev(1, 5); ev(1, 6)
        val got = ArrayList<DeliveryContext>()
        // The callback keeps only calls whose second argument is 1 and whose third is false.
        d(RestartScheduler(store) { c, a, f -> if (a == 1 && !f) got.add(c) }, 0).execute()
        // Only context 1 is passed on, with its backend, priority and extras read back from its
        // row.
        assertEquals(1, got.size)
        assertEquals("b", got[0].backendName)
        assertEquals(PriorityCodes.HIGHEST, got[0].priority)
        assertArrayEquals(byteArrayOf(1, 2), got[0].extras)
    }

    @Test fun onComplete_k5() {
        val a = Robolectric.buildActivity(MainActivity_::class.java).setup().get()
        d(a, 5).onComplete(task("tok"))
        // The token is saved on the main looper, so the looper must run before preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("tok", ApiClient(app).preferences.getString("fcmToken", null))
    }

    @Test fun onComplete_k7() {
        val lock = app.getSystemService(PowerManager::class.java).newWakeLock(1, "t").apply { acquire() }
        // The intent completion releases this shared lock.
        IntentCompletion.wakeLock = lock
        val i = Intent().putExtra(IntentCompletion.EXTRA_WAKEFUL, true)
        d(i, 7).onComplete(task(null))
        // After completion, the lock is released and the wakeful extra is set to false rather than
        // removed, because a removed extra would read back as the default true.
        assertFalse(lock.isHeld || i.getBooleanExtra(IntentCompletion.EXTRA_WAKEFUL, true))
    }

    @Test fun onComplete_k8() {
        val s = ResultSource()
        // The source completes with a null result even though the task's result was 1.
        d(PendingCompletion(s), 8).onComplete(task(1))
        assertTrue(s.isComplete && s.result == null)
    }

    @Test fun onComplete_kElse() {
        val ex = Executors.newSingleThreadScheduledExecutor()
        val f = ex.schedule({}, 1, TimeUnit.HOURS)
        // Completion cancels the pending future long before it would have run.
        d(f, 0).onComplete(task(null))
        ex.shutdownNow()
        assertTrue(f.isCancelled)
    }

    @Test fun createComponent() {
        // The registrar builds a FirebaseCrashlytics even from an empty dependency set.
        assertTrue(d(CrashlyticsRegistrar(), 0).createComponent { emptySet<Any>() } is FirebaseCrashlytics)
    }

    @Test fun invoke_k25_k27() {
        // Kind 25 delivers its fixed media info.
        d(MediaInfo("x"), 25).invoke(listener)
        val p = Player()
        val e = d(PlayerCore(p), 27)
        // This is set after the dispatcher is built, yet kind 27 reads the player's info at invoke
        // time, so "y" is delivered.
        p.mediaInfo = MediaInfo("y")
        e.invoke(listener)
        assertEquals(listOf(MediaInfo("x"), MediaInfo("y")), calls)
    }

    @Test fun invoke_k26() {
        // The cue list is passed through whole.
        d(listOf("cue"), 26).invoke(listener)
        assertEquals(listOf(listOf("cue")), calls)
    }

    @Test fun invoke_k28() {
        val m = TimedMetadata(5)
        // The metadata object reaches the listener unchanged.
        d(m, 28).invoke(listener)
        assertEquals(listOf(m), calls)
    }

    @Test fun invoke_kElse() {
        // Any other kind delivers device details.
        d(DeviceDetails(0, 0, 9), 0).invoke(listener)
        assertEquals(listOf(DeviceDetails(0, 0, 9)), calls)
    }

    @Test fun onRequestPermissionsResult() {
        val c = RNCWebChromeClient().apply { pendingPermissions += listOf("cam", "mic") }
        // With grant codes 0 and -1, only the granted "cam" is kept, and the call reports that it
        // was handled.
        assertTrue(d(c, 0).onRequestPermissionsResult(1, arrayOf("cam", "mic"), intArrayOf(0, -1)))
        assertEquals(listOf("cam"), c.grantedPermissions)
    }

    @Test fun onStatsDelivered() {
        val r = RTCStatsReport(0, mapOf("i" to RTCStats(2000, "codec", "i", mapOf("k" to 1))))
        // The stats report reaches the promise as a JSON string.
        d(Promise { calls.add(it) }, 0).onStatsDelivered(r)
        // Each entry is an [id, stats] pair; index 1 is the stats object, with its type and
        // members flattened in.
        val o = JSONArray(calls[0] as String).getJSONArray(0).getJSONObject(1)
        assertEquals("codec", o.getString("type"))
        assertEquals(1, o.getInt("k"))
    }

    @Test fun then_k6() {
        // A registration_id in the bundle is returned as it is.
        assertEquals("t", d(null, 6).then(task(Bundle().apply { putString("registration_id", "t") })))
        val e = assertThrows(IOException::class.java) {
            // An error value instead raises an IOException with the asserted message.
            d(null, 6).then(task(Bundle().apply { putString("error", "RST") }))
        }
        assertEquals("INSTANCE_ID_RESET", e.message)
    }

    @Test fun then_k18() {
        val c = SessionReportingCoordinator().apply { finalizedReports += "r" }
        // A matching finalized report is removed, and true is returned.
        assertEquals(true, d(c, 18).then(task("r")))
        assertTrue(c.finalizedReports.isEmpty())
    }

    @Test fun then_kElse() {
        val l = CountDownLatch(1)
        // The latch is counted down once, and then returns null.
        assertNull(d(l, 0).then(task(null)))
        assertEquals(0L, l.count)
    }
}
