/*
 * TaggedDispatcher takes an integer tag and uses it to choose what each entry point does. apply
 * encodes or inspects a value, fromBundle rebuilds a media, rating, track or player object, create
 * builds a component from a container, invoke fires a player callback, and then maps a task
 * result. Each test builds a fresh dispatcher through d and its input bundles through b, so every
 * case checks one tag against the bundle fields that tag reads. Tags with no case of their own
 * share the default branch covered by the kElse tests.
 */
package app.dispatch3

import android.database.MatrixCursor
import android.os.Bundle
import analytics.AnalyticsCollector
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.sessions.FirebaseSessionsRegistrar.SessionsComponent
import components.ComponentContainer
import encoding.DataEncoder
import media.*
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.Component
import platform.DependencyProvider
import platform.SingletonHolder
import proto.ProtoMessage
import tasks.TaskResult
import text.Cue
import tracks.TrackOverride
import tracks.TrackOverrides
import util.Clock
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class TaggedDispatcherTest {
    private val iae = IllegalArgumentException::class.java
    /**
     * Time value the tests expect wherever a time field is left out of the bundle.
     */
    private val unset = -9223372036854775807L
    /**
     * Records every PlayerHandle callback in order, so the invoke tests can check which one fired.
     */
    private val calls = mutableListOf<Any>()
    private val handle = object : PlayerHandle {
        override fun onPlayerError(error: ExoPlaybackException) { calls += error }
        override fun onRenderedFirstFrame() { calls += "frame" }
        override fun onSeekProcessed() { calls += "seek" }
    }

    private fun d(k: Int) = TaggedDispatcher(k)
    private fun f(k: Int, b: Bundle) = d(k).fromBundle(b)

    @Suppress("UNCHECKED_CAST")
    private fun b(vararg kv: Pair<Int, Any>) = Bundle().apply {
        for ((k, v) in kv) {
            val key = k.toString(36)
            when (v) {
                is Int -> putInt(key, v); is Long -> putLong(key, v); is Float -> putFloat(key, v)
                is Boolean -> putBoolean(key, v); is String -> putString(key, v); is Bundle -> putBundle(key, v)
                is ByteArray -> putByteArray(key, v); is IntArray -> putIntArray(key, v)
                else -> putParcelableArrayList(key, v as ArrayList<Bundle>)
            }
        }
    }

    @Test fun apply_k2() {
        val msg = object : ProtoMessage {}
        // apply(msg) returns exactly the bytes the encoder writes. An IOException from the encoder
        // yields an empty array, and with no encoder set the call throws NullPointerException.
        ProtoCodec.encoder = DataEncoder { m, out -> assertSame(msg, m); out.write(7) }
        assertArrayEquals(byteArrayOf(7), d(2).apply(msg) as ByteArray)
        ProtoCodec.encoder = DataEncoder { _, _ -> throw IOException() }
        assertEquals(0, (d(2).apply(msg) as ByteArray).size)
        ProtoCodec.encoder = null
        assertThrows(NullPointerException::class.java) { d(2).apply(msg) }
    }

    @Test fun apply_k4() {
        val c = MatrixCursor(arrayOf("a"))
        // Tag 4 reports whether the cursor has at least one row: false while it is empty, true
        // once a row is added.
        assertEquals(false, d(4).apply(c))
        c.addRow(arrayOf(1))
        assertEquals(true, d(4).apply(c))
    }

    @Test fun apply_k5() {
        val json = JSONObject(String(d(5).apply(CrashlyticsReport("18.3", "app:1")) as ByteArray))
        assertEquals("app:1", json.getString("gmpAppId"))
    }

    @Test fun apply_kElse() {
        val clock = object : Clock {}
        // The default branch casts its input to Clock and wraps it in an AnalyticsCollector, so a
        // String fails with ClassCastException.
        assertSame(clock, (d(0).apply(clock) as AnalyticsCollector).clock)
        assertThrows(ClassCastException::class.java) { d(0).apply("x") }
    }

    @Test fun fromBundle_k12() {
        val o = b(0 to b(1 to "g"), 1 to intArrayOf(2))
        // Each override bundle in the list becomes a map entry keyed by its group, and the
        // override's key is that same group instance. An empty bundle gives an empty map.
        val (g, v) = (f(12, b(0 to arrayListOf(o))) as TrackOverrides).overrides.entries.single()
        assertEquals("g", g.id)
        assertSame(g, v.key)
        assertEquals(listOf(2), v.indices)
        assertTrue((f(12, Bundle()) as TrackOverrides).overrides.isEmpty())
    }

    @Test fun fromBundle_k13() {
        val g = b(0 to arrayListOf(b(0 to "f1")), 1 to "g")
        val o = f(13, b(0 to g, 1 to intArrayOf(3, 4))) as TrackOverride
        assertEquals("g", o.key.id)
        assertEquals("f1", o.key.formats[0].id)
        assertEquals(listOf(3, 4), o.indices)
        // Absent indices stay null while an empty array gives an empty list, so the two cases
        // remain distinct. A bundle with no group throws.
        assertNull((f(13, b(0 to g)) as TrackOverride).indices)
        assertEquals(emptyList<Int>(), (f(13, b(0 to g, 1 to IntArray(0))) as TrackOverride).indices)
        assertThrows(NullPointerException::class.java) { f(13, Bundle()) }
    }

    @Test fun fromBundle_k18() {
        val bu = b(0 to "id", 3 to 5, 14 to 9L, 17 to 2.5f, 22 to b(1 to 2))
        // Only one init data entry survives even though "c_2" is present, so reading stops at the
        // first missing index, "c_1".
        bu.putByteArray("c_0", byteArrayOf(1))
        bu.putByteArray("c_2", byteArrayOf(3))
        val fm = f(18, bu) as Format
        assertEquals("id", fm.id)
        assertEquals(5, fm.selectionFlags)
        assertEquals(9L, fm.subsampleOffsetUs)
        assertEquals(2.5f, fm.frameRate, 0f)
        assertEquals(-1, fm.width)
        assertEquals(1, fm.initData.size)
        assertNull(fm.drmInitData)
        assertNull(fm.projectionData)
        assertEquals(-1, fm.colorInfo.colorSpace)
        assertEquals(2, fm.colorInfo.colorRange)
        assertNull((f(18, Bundle()) as Format).colorInfo)
    }

    @Test fun fromBundle_k19_k27() {
        // Field 0 must hold the rating's own type code: 0 for heart, 3 for thumb. Leaving out
        // field 1 leaves the rating unrated even when field 2 is true. A wrong or missing type
        // code throws IllegalArgumentException.
        val h = f(19, b(0 to 0, 1 to true, 2 to true)) as HeartRating
        assertTrue(h.rated && h.isHeart)
        assertFalse((f(19, b(0 to 0, 2 to true)) as HeartRating).rated)
        val t = f(27, b(0 to 3, 1 to true, 2 to true)) as ThumbRating
        assertTrue(t.rated && t.isThumbsUp)
        assertFalse((f(27, b(0 to 3, 2 to true)) as ThumbRating).rated)
        assertThrows(iae) { f(19, b(0 to 3)) }
        assertThrows(iae) { f(27, Bundle()) }
    }

    @Test fun fromBundle_k20() {
        // An empty bundle gives an empty id and the shared DEFAULT and EMPTY instances rather than
        // new objects.
        val m = f(20, Bundle()) as MediaEntry
        assertEquals("", m.id)
        assertSame(PlaybackParams.DEFAULT, m.live)
        assertSame(MediaMetadata.EMPTY, m.metadata)
        assertSame(SessionStore.DEFAULT, m.clipping)
        val n = f(20, b(0 to "x", 1 to b(2 to 7L), 2 to b(0 to "t"), 3 to b(0 to 5L))) as MediaEntry
        assertEquals("x", n.id)
        assertEquals(7L, n.live.offsetMs)
        assertEquals("t", n.metadata.title)
        assertEquals(5L, n.clipping.startPositionMs)
    }

    @Test fun fromBundle_k21() {
        // With field 1 absent, the end position is Long.MIN_VALUE. An explicit -1 in field 0 or
        // field 1 still throws IllegalArgumentException.
        val s = f(21, b(0 to 3L, 2 to true, 4 to true)) as SessionStore
        assertEquals(3L, s.startPositionMs)
        assertEquals(Long.MIN_VALUE, s.endPositionMs)
        assertTrue(s.relativeToLiveWindow && s.startsAtKeyFrame && !s.relativeToDefaultPosition)
        assertThrows(iae) { f(21, b(0 to -1L)) }
        assertThrows(iae) { f(21, b(1 to -1L)) }
    }

    @Test fun fromBundle_k22() {
        val p = f(22, b(1 to 4L, 4 to 1.5f)) as PlaybackParams
        assertEquals(unset, p.startMs)
        assertEquals(4L, p.endMs)
        assertEquals(-Float.MAX_VALUE, p.minSpeed, 0f)
        assertEquals(1.5f, p.maxSpeed, 0f)
    }

    @Test fun fromBundle_k23() {
        val art = byteArrayOf(1)
        val m = f(23, b(0 to "T", 10 to art, 8 to b(0 to 1, 1 to 50f), 12 to 4)) as MediaMetadata
        assertEquals("T", m.title)
        assertArrayEquals(art, m.artworkData)
        // Artwork bytes are copied: the array is equal in content but is not the same array.
        assertNotSame(art, m.artworkData)
        assertNull(m.artworkDataType)
        assertEquals(50f, (m.userRating as PercentageRating).percent, 0f)
        assertNull(m.overallRating)
        assertEquals(4, m.trackNumber)
        assertNull(m.discNumber)
    }

    @Test fun fromBundle_k24() {
        assertEquals(20f, (f(24, b(0 to 1, 1 to 20f)) as PercentageRating).percent, 0f)
        assertEquals(-1f, (f(24, b(0 to 1)) as PercentageRating).percent, 0f)
        assertThrows(iae) { f(24, b(0 to 0)) }
    }

    @Test fun fromBundle_k25() {
        // Tag 25 dispatches on the type code alone: 0 heart, 1 percentage, 2 ConsentPolicy, 3
        // thumb. Any other code throws, with the code in the message.
        val kinds = (0..3).map { f(25, b(0 to it))!!::class }
        assertEquals(listOf(HeartRating::class, PercentageRating::class, ConsentPolicy::class, ThumbRating::class), kinds)
        assertEquals("Unknown RatingType: 9", assertThrows(iae) { f(25, b(0 to 9)) }.message)
    }

    @Test fun fromBundle_k26() {
        val s = f(26, b(0 to 2)) as ConsentPolicy
        assertEquals(5, s.maxStars)
        assertEquals(-1f, s.starRating, 0f)
        val r = f(26, b(0 to 2, 1 to 10, 2 to 3f)) as ConsentPolicy
        assertEquals(10, r.maxStars)
        assertEquals(3f, r.starRating, 0f)
    }

    @Test fun fromBundle_k28() {
        val a = f(28, b(3 to true)) as AnalyticsOwner
        assertEquals(0, a.state)
        assertEquals(unset, a.positionMs)
        assertEquals(0L, a.bufferedPositionMs)
        assertTrue(a.discontinuityRecent)
        assertSame(Cue.DEFAULT, a.error)
        assertEquals("e", (f(28, b(0 to 2, 4 to b(0 to "e"))) as AnalyticsOwner).error.text)
    }

    @Test fun fromBundle_kElse() {
        // An empty nested bundle at field 1 still yields an item with an empty id, whereas leaving
        // field 1 out gives a null item.
        val ps = f(0, b(1 to Bundle(), 2 to 5L, 8 to true, 12 to 3)) as PlayerState
        assertEquals("", ps.item.id)
        assertEquals(5L, ps.durationMs)
        assertNull(ps.playbackParams)
        assertTrue(ps.flag)
        assertEquals(3, ps.totalBufferedDurationMs2)
        assertEquals(0L, ps.seekBackIncrementMs)
        assertEquals(unset, ps.seekForwardIncrementMs)
        assertNull((f(0, Bundle()) as PlayerState).item)
        assertEquals(2f, (f(0, b(7 to b(3 to 2f))) as PlayerState).playbackParams.minSpeed, 0f)
    }

    @Test fun create_k3() {
        val comp = object : Component {}
        val p = d(3).create { setOf(comp) } as DependencyProvider
        assertEquals(setOf(comp), p.components)
        // Every provider built with tag 3 holds SingletonHolder.instance, whatever components the
        // container returns.
        assertSame(SingletonHolder.instance, p.holder)
        assertNotNull(p.holder)
        assertSame(p.holder, (d(3).create { emptySet<Any>() } as DependencyProvider).holder)
    }

    @Test fun create_k6_10_kElse() {
        val c = ComponentContainer { emptySet<Any>() }
        val names = (6..11).map { (d(it).create(c) as SessionsComponent).name }
        assertEquals(listOf("SessionLifecycleServiceBinder", "SessionsSettings", "SessionDatastore",
            "SessionFirelogPublisher", "FirebaseSessions", "SessionGenerator"), names)
    }

    @Test fun invoke_k15() {
        d(15).invoke(handle)
        val e = calls.single() as ExoPlaybackException
        // Tag 15 reports a release timeout as error type 2 with code 1003, and the cause is an
        // ExoTimeoutException.
        assertEquals(2, e.type)
        assertEquals(1003, e.errorCode)
        assertEquals("Player release timed out.", (e.cause as ExoTimeoutException).message)
    }

    @Test fun invoke_k16() {
        d(16).invoke(handle)
        assertEquals(listOf("frame"), calls)
    }

    @Test fun invoke_kElse() {
        d(0).invoke(handle)
        assertEquals(listOf("seek"), calls)
        // The handle is cast before use, so a non-handle argument throws ClassCastException.
        assertThrows(ClassCastException::class.java) { d(16).invoke("x") }
    }

    @Test fun then() {
        assertEquals(-1, d(0).then(TaskResult()))
    }
}
