/*
 * Tests TaskRunnable, which takes up to three arguments and an integer kind and whose run() picks
 * one action per kind. Most tests record callback arguments in got and compare them with the
 * expected order. ev and core are linked both ways (core built with ev, then ev.handle set to
 * core) so the player tests can run through the bridge and see events come back through ev. JUnit
 * creates a new instance per test method, so got, ev and core start fresh each time.
 */
package app.runner

import android.content.Intent
import app.dispatch.*
import app.dispatch3.IntentHandler
import app.runner2.EmojiLoader
import async.AsyncResult
import bridge.*
import collect.ListBuilder
import com.facebook.react.bridge.*
import com.oney.WebRTCModule.*
import com.reactnativepagerview.PagerViewViewManager
import consent.*
import details.EventDetails
import emoji.ResultKt
import engine.*
import ids.WorkKey
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.*
import pager.PagerWidget
import source.*
import tasks.ResultSource
import video.TrackSinkRegistry
import work.*
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.*
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private fun run(a: Any?, b: Any?, c: Any?, kind: Int) = TaskRunnable(a, b, c, kind).run()
    private val id = EntryId("a")
    private val got = ArrayList<Any?>()
    private val ev = EventCollector()
    private val core = PlayerCore(ev).also { ev.handle = it }

    @Test fun k0() {
        val host = PagerContainer(RuntimeEnvironment.getApplication()).apply { this.id = 7 }
        val m = PagerViewViewManager()
        // The manager must record one event pairing the host id 7 with the pager's current item 2.
        run(PagerWidget().apply { currentItem = 2 }, m, host, 0)
        assertEquals(listOf(7 to 2), m.events)
    }

    @Test fun k1() {
        val d = DispatchData()
        run(ServiceProxy(3, id), DispatchListener { i, e, x -> got.addAll(listOf(i, e, x)) }, d, 1)
        assertEquals(listOf(3, id, d), got)
    }

    @Test fun k2() {
        val lock = ReentrantLock()
        val c = lock.newCondition()
        val done = Ref.BooleanRef()
        lock.lock()
        thread { run(lock, done, c, 2) }
        // The test thread holds the lock while it waits; await releases it so the worker can lock,
        // set done and signal; the 5 s limit makes the assert fail instead of hanging if no signal
        // comes.
        assertTrue(c.await(5, TimeUnit.SECONDS) && done.element)
        lock.unlock()
    }

    @Test fun k3() {
        val p = WorkProcessor()
        val r = WorkerRunner(WorkSpec("w", 1))
        p.runners["w"] = r
        p.listeners.add(ExecutionListener { k, b -> got += k to b })
        // When the worker's future completed exceptionally, the runner is removed from the
        // processor and listeners get the WorkKey with true.
        run(p, AsyncResult<Boolean>().apply { completeExceptionally(Exception()) }, r, 3)
        assertNull(p.findRunner("w"))
        assertEquals(listOf(WorkKey("w", 1) to true), got)
    }

    @Test fun k4() {
        val h = ConsentHost()
        val s = ConsentSettings(h).also { h.settings = it }
        run(ConsentCallback(h), "tok", ConsentRequest(5, "ok"), 4)
        assertEquals("tok", s.token)
        assertEquals(mapOf(5 to "ok"), h.published)
    }

    @Test fun k5() {
        val src = ResultSource()
        val i = Intent("x")
        // The handler gets the intent and then throws; the exception reaches the caller, but the
        // result source is still completed.
        assertThrows(IllegalStateException::class.java) { run(IntentHandler { got += it; error("") }, i, src, 5) }
        assertEquals(listOf(i), got)
        assertTrue(src.isComplete)
    }

    @Test fun k6() {
        val ex = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        val cb = object : ResultKt {
            override fun onLoaded(metadata: ByteArray) {}
            override fun onFailed(error: Throwable?) { got += error }
        }
        run(EmojiLoader(RuntimeEnvironment.getApplication()), cb, ex, 6)
        // A loader failure is reported through onFailed as a RuntimeException, and the executor is
        // shut down afterwards.
        assertTrue(got.single() is RuntimeException)
        assertTrue(ex.isShutdown)
    }

    @Test fun k7() {
        val src = ResultSource()
        // The executor runs the task inline, so the callable's 5 is in the source as soon as run
        // returns.
        run(Callable { 5 }, Executor { it.run() }, src, 7)
        assertEquals(5, src.result)
    }

    @Test fun k8() {
        val track = VideoTrack("v")
        val recv = RtpReceiver("r", track)
        val pc = PeerConnection().apply { transceivers.add(RtpTransceiver(recv)) }
        val timer = object : Timer(true) {
            // schedule is overridden to record delay and period only, so the mute timer task never
            // runs during the test.
            override fun schedule(task: TimerTask, delay: Long, period: Long) { got.addAll(listOf(delay, period)) }
        }
        val reg = TrackSinkRegistry(timer)
        val m = WebRTCModule()
        val s = MediaStream("s").apply { videoTracks.add(track) }
        run(PeerConnectionObserver(1, pc, reg, m), recv, arrayOf(s), 8)
        val ad = reg.adapters["v"] as TrackMuteUnmuteImpl
        assertEquals(listOf(ad), track.sinks)
        // The mute/unmute adapter is registered as the track's only sink and scheduled with a 3000
        // ms delay and a 1500 ms period.
        assertEquals(listOf(3000L, 1500L), got)
        assertNotNull(ad.emitMuteTask)
        val (name, map) = m.events.single()
        assertEquals("peerConnectionOnTrack", name)
        val st = map.getArray("streams")!!.getMap(0)!!
        assertEquals("s", st.getString("streamId"))
        assertEquals("v", st.getArray("tracks")!!.getMap(0)!!.getString("id"))
        assertEquals("r", map.getMap("receiver")!!.getString("id"))
        // Cancels the daemon timer the registry was given.
        timer.cancel()
    }

    @Test fun k9() {
        val m = WebRTCModule()
        val s = MediaStream("s")
        val t = VideoTrack("t")
        m.localStreams["s"] = s
        m.localTracks["t"] = t
        // Looks up the local stream and track by id and adds the track to the stream.
        run(m, "s", "t", 9)
        assertEquals(listOf(t), s.videoTracks)
    }

    @Test fun k10() {
        val pc = PeerConnection().apply { local = SessionDescription(SessionDescription.Type.OFFER, "v=0") }
        run(LocalDescriptionObserver(WebRTCModule()), pc, Promise { got += it }, 10)
        val sdp = (got.single() as WritableMap).getMap("sdpInfo")!!
        assertEquals("offer", sdp.getString("type"))
        // The promise gets a map whose sdpInfo holds the description type in lower case and the
        // SDP text unchanged.
        assertEquals("v=0", sdp.getString("sdp"))
    }

    @Test fun k11() {
        val b = EntryId("b")
        core.periods.addAll(listOf("a", "b"))
        run(QueueListener(ev), ListBuilder().add(id).add(b), b, 11)
        val t = ev.tracker
        assertEquals(listOf(id, b), t.queue)
        // After the queue (id, b) is applied with b as the argument, head is id, pending is b and
        // current is id again, and a timeline exists for each entry.
        assertEquals(listOf(id, b, id), listOf(t.head, t.pending, t.current))
        assertEquals(setOf(id, b), t.timelines.keys)
    }

    /**
     * Sets the current entry to id, records every listener call in got, and runs the playback
     * bridge with the given kind, returning the settings and details for the asserts.
     */
    private fun player(kind: Int): Pair<PlayerSettings, EventDetails> {
        val p = PlayerSettings() to EventDetails()
        ev.tracker.current = id
        ev.listeners.add { s, n, e -> got.addAll(listOf(s, n, e)) }
        run(PlaybackBridge(CoreWrapper(core)), p.first, p.second, kind)
        return p
    }

    @Test fun k12() {
        val (s, d) = player(12)
        // Kind 12 reports event 1009 to listeners and a PlayerEvent carrying code 3.
        assertEquals(listOf(id, 1009, PlayerEvent(id, s, d, 3)), got)
    }

    @Test fun k13() {
        val (s, d) = player(13)
        assertSame(s, core.settings)
        // Kind 13 also stores the settings on the core and reports event 1017 with code 18.
        assertEquals(listOf(id, 1017, PlayerEvent(id, s, d, 18)), got)
    }

    @Test fun k14() {
        val e = Exception()
        run(ErrorDispatcher(4, id), ErrorListener { i, x, y -> got.addAll(listOf(i, x, y)) }, e, 14)
        assertEquals(listOf(4, id, e), got)
    }

    @Test fun k15() {
        val r = EglRenderer()
        val c = object : EglBase.Context {}
        val a = intArrayOf(1)
        run(r, c, a, 15)
        assertSame(c, r.sharedContext)
        // Both the shared context and the attribute array are kept by reference, not copied.
        assertSame(a, r.configAttributes)
    }

    @Test fun k16() {
        val r = EglRenderer()
        val l = CountDownLatch(1)
        val f = EglRenderer.FrameListener {}
        run(r, l, f, 16)
        assertEquals(listOf(f), r.frameListeners)
        // The listener is added before the latch reaches 0, so a thread waiting on the latch sees
        // it registered.
        assertEquals(0, l.count)
    }

    @Test fun kElse() {
        val r = VideoFileRenderer()
        val b = object : VideoFrame.I420Buffer {}
        val f = VideoFrame()
        // Kind 17 takes the default branch: the buffer is written to the file renderer and the
        // frame is then released.
        run(r, b, f, 17)
        assertEquals(listOf(b), r.written)
        assertTrue(f.released)
    }
}
