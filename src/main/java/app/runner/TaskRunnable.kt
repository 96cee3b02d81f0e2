/*
 * Packs a deferred call into a Runnable. Three untyped values are captured at construction, and
 * when run() is called the integer kind picks a branch. That branch casts the values to the types
 * it expects and forwards them to its target: pager setup, a dispatch or error listener, a
 * lock-and-condition wake-up, work-runner completion bookkeeping, a WebRTC event or promise, a
 * player event, or an EGL render-thread call. Two longer branches live in private helpers, one
 * starting an emoji font metadata load and one reporting a new remote track. A kind that does not
 * match the captured values fails with a ClassCastException when run.
 */
package app.runner

import android.content.Intent
import android.util.Log
import app.dispatch.DispatchData
import app.dispatch.DispatchListener
import app.dispatch.EntryId
import app.dispatch.ServiceProxy
import app.dispatch3.IntentHandler
import app.runner2.EmojiLoader
import app.util.WorkLogger
import async.AsyncResult
import bridge.PlaybackBridge
import collect.ObjectList
import collect.ListBuilder
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.firebase.crashlytics.internal.common.Utils
import com.oney.WebRTCModule.LocalDescriptionObserver
import com.oney.WebRTCModule.MuteCheckTask
import com.oney.WebRTCModule.PeerConnectionObserver
import com.oney.WebRTCModule.SerializeUtils
import com.oney.WebRTCModule.TrackMuteUnmuteImpl
import com.oney.WebRTCModule.WebRTCModule
import com.reactnativepagerview.PagerViewViewManager
import consent.ConsentCallback
import consent.ConsentRequest
import consent.ConsentSettings
import details.EventDetails
import emoji.EmojiConfigs
import emoji.ResultKt
import engine.PlaybackHandle
import engine.PlayerCore
import engine.PlayerEvent
import engine.PlayerSettings
import engine.QueueListener
import fonts.ExecutorLoadCallback
import fonts.FontMetadataLoader
import ids.KeyFactory
import pager.PagerWidget
import source.ErrorDispatcher
import source.ErrorListener
import tasks.ResultSource
import tracking.QueueTracker
import video.TrackSinkRegistry
import work.ExecutionListener
import work.WorkProcessor
import work.WorkerRunner
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack

/**
 * Runs one of several deferred actions, selected by [kind], on the three captured values.
 */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Expects first to be the loader, second the result callback and third the executor. A missing
     * provider is thrown and caught at once below, so every failure, that one included, reaches
     * callback.onFailed and then shuts the executor down.
     */
    private fun initEmojiCompat() {
        val owner = first as EmojiLoader
        val callback = second as ResultKt
        val executor = third as ThreadPoolExecutor
        try {
            val provider = EmojiConfigs.create(owner.context)
            if (provider == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            }
            val state = provider.metadataLoader as FontMetadataLoader
            // The executor is written under the loader's own lock before load() is requested, so
            // any reader taking that lock sees it already set.
            synchronized(state.lock) {
                state.executor = executor
            }
            provider.metadataLoader.load(ExecutorLoadCallback(callback, executor))
        } catch (e: Throwable) {
            callback.onFailed(e)
            executor.shutdown()
        }
    }

    /**
     * Finds the transceiver that owns the incoming receiver, records the track once, then emits
     * peerConnectionOnTrack. The event describes the receiver, the transceiver and every stream
     * the track belongs to. If no transceiver matches, nothing is recorded or sent.
     */
    private fun onRemoteTrackAdded() {
        val observer = first as PeerConnectionObserver
        val rtpReceiver = second as RtpReceiver
        val streams = third as Array<MediaStream>
        // Linear search by receiver id. The loop stops at the first transceiver whose receiver id
        // matches, or leaves transceiver null when the iterator runs out.
        val iterator = observer.peerConnection.transceivers.iterator()
        var transceiver: RtpTransceiver?
        do {
            if (!iterator.hasNext()) {
                transceiver = null
                break
            }
            transceiver = iterator.next()
        } while (transceiver.receiver.id() != rtpReceiver.id())
        if (transceiver != null) {
            val track: MediaStreamTrack = rtpReceiver.track()
            // A track id already in remoteTracks skips adapter creation and storage, so repeated
            // callbacks for one track add no second adapter, though the event below is still sent.
            if (!observer.remoteTracks.containsKey(track.id())) {
                if (track.kind() == "video") {
                    val registry: TrackSinkRegistry = observer.videoTrackAdapters
                    val videoTrack = track as VideoTrack
                    val trackId = videoTrack.id()
                    // The registry holds one adapter per video track id; a second attempt only
                    // logs a warning.
                    if ((registry.adapters as HashMap<String, Any>).containsKey(trackId)) {
                        Log.w("r6.m", "Attempted to add adapter twice for track ID: " + trackId)
                    } else {
                        val adapter = TrackMuteUnmuteImpl(registry, trackId)
                        Log.d("r6.m", "Created adapter for " + trackId)
                        (registry.adapters as HashMap<String, Any>).put(trackId, adapter)
                        videoTrack.addSink(adapter)
                        // Under the adapter's lock, any earlier mute-check task is cancelled
                        // before a new one is stored and scheduled. The new task first runs after
                        // 3000 ms and then every 1500 ms, so the adapter keeps a single scheduled
                        // task.
                        if (!adapter.disposed) {
                            synchronized(adapter) {
                                val old = adapter.emitMuteTask
                                if (old != null) {
                                    old.cancel()
                                }
                                val task = MuteCheckTask(adapter)
                                adapter.emitMuteTask = task
                                (registry.timer as Timer).schedule(task, 3000L, 1500L)
                            }
                        }
                    }
                }
                observer.remoteTracks.put(track.id(), track)
            }
            val map: WritableMap = Arguments.createMap()
            val array: WritableArray = Arguments.createArray()
            for (stream in streams) {
                // Each native stream id gets a random UUID tag the first time it is seen, and the
                // same tag is reused afterwards. This gives the JS side a stable streamReactTag;
                // remoteStreams is keyed by that tag.
                var tag = observer.remoteStreamIds.get(stream.getId())
                if (tag == null) {
                    tag = UUID.randomUUID().toString()
                    observer.remoteStreamIds.put(stream.getId(), tag)
                }
                observer.remoteStreams.put(tag, stream)
                val pcId = observer.id
                val streamMap: WritableMap = Arguments.createMap()
                streamMap.putString("streamId", stream.getId())
                streamMap.putString("streamReactTag", tag)
                // All of a stream's video tracks are serialised before its audio tracks.
                val tracks: WritableArray = Arguments.createArray()
                for (videoTrack in stream.videoTracks) {
                    tracks.pushMap(SerializeUtils.serializeTrack(pcId, videoTrack))
                }
                for (audioTrack in stream.audioTracks) {
                    tracks.pushMap(SerializeUtils.serializeTrack(pcId, audioTrack))
                }
                streamMap.putArray("tracks", tracks)
                array.pushMap(streamMap)
            }
            map.putArray("streams", array)
            map.putMap("receiver", SerializeUtils.serializeReceiver(observer.id, rtpReceiver))
            map.putInt("transceiverOrder", observer.getNextTransceiverId())
            map.putMap("transceiver", SerializeUtils.serializeTransceiver(observer.id, transceiver))
            map.putInt("pcId", observer.id)
            observer.webRTCModule.sendEvent("peerConnectionOnTrack", map)
        }
    }

    /**
     * Every branch returns straight away. result matters only to kind 3, where it starts true so
     * that a failed or interrupted future still reports reschedule = true.
     */
    override fun run() {
        var result = true
        when (kind) {
            0 -> {
                // Kind 0: first is the pager widget, second the view manager and third the
                // container passed to setUpOnAttach.
                val view = second as PagerViewViewManager
                val listener = third as PagerContainer
                PagerViewViewManager.setUpOnAttach(first as PagerWidget, view, listener)
                return
            }
            1 -> {
                val service = first as ServiceProxy
                // The service's index and entry id are read when the runnable runs, not when it
                // was created.
                val index = service.index
                val entryId = service.entryId
                (second as DispatchListener).onDispatch(index, entryId, third as DispatchData)
                return
            }
            2 -> {
                // Kind 2 wakes one waiter. The flag is set and the signal sent while holding the
                // lock, and only if the flag was still false, so a second run signals nothing. A
                // waiter that checks done under the same lock cannot miss the wake-up, even if
                // this runs before it waits.
                val condition = third as Condition
                val lock = first as ReentrantLock
                val done = second as Ref.BooleanRef
                lock.lock()
                try {
                    if (!done.element) {
                        done.element = true
                        condition.signal()
                    }
                } finally {
                    lock.unlock()
                }
                return
            }
            3 -> {
                val manager = first as WorkProcessor
                val future: Future<*> = second as AsyncResult<*>
                val task = third as WorkerRunner
                // The future's Boolean becomes the reschedule flag. An interruption or execution
                // failure is swallowed and leaves it true.
                try {
                    result = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(manager.lock) {
                    val settings = KeyFactory.idOf(task.spec)
                    val workId = settings.value
                    // The runner is removed only if the map still holds this exact runner for the
                    // work id, so a newer runner under that id stays. Listeners are notified while
                    // the lock is still held.
                    if (manager.findRunner(workId) == task) {
                        manager.removeRunner(workId)
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + workId + " executed; reschedule = " + result)
                    for (listener in manager.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(settings, result)
                    }
                }
                return
            }
            4 -> {
                // Kind 4 stores the token, then caches the request's result under its request code
                // when there is one and marks the host dirty. The host is refreshed in either
                // case.
                val consent = (first as ConsentCallback).target.settings as ConsentSettings
                consent.token = second as String
                val owner = third as ConsentRequest
                val outcome = owner.result()
                val host = consent.host
                if (outcome != null) {
                    val store = host.store
                    val code = owner.requestCode()
                    val cache = store.results
                    cache.entries.put(code, outcome)
                    host.dirty = true
                }
                host.refresh()
                return
            }
            5 -> {
                val intent = second as Intent
                val callback = third as ResultSource
                val dispatcher = first as IntentHandler
                // The finally block completes the callback with null even when handle() throws, so
                // anything waiting on that result is released while the exception still leaves
                // run().
                try {
                    dispatcher.handle(intent)
                } finally {
                    callback.setResult(null)
                }
                return
            }
            6 -> {
                initEmojiCompat()
                return
            }
            7 -> {
                // Kind 7 hands the callable, executor and result source to callAndComplete
                // unchanged.
                val executor = second as Executor
                val callback = third as ResultSource
                Utils.callAndComplete(first as Callable<*>, executor, callback)
                return
            }
            8 -> {
                onRemoteTrackAdded()
                return
            }
            9 -> {
                val firstText = second as String
                val secondText = third as String
                WebRTCModule.addLocalTrackToStream(first as WebRTCModule, firstText, secondText)
                return
            }
            10 -> {
                val observer = first as LocalDescriptionObserver
                val map: WritableMap = Arguments.createMap()
                val map1: WritableMap = Arguments.createMap()
                val peer = second as PeerConnection
                // The promise always resolves with sdpInfo and transceiversInfo. Without a local
                // description, sdpInfo is an empty map rather than missing.
                val localDescription: SessionDescription? = peer.getLocalDescription()
                if (localDescription != null) {
                    map.putString("type", localDescription.type.canonicalForm())
                    map.putString("sdp", localDescription.description)
                }
                map1.putMap("sdpInfo", map)
                map1.putArray("transceiversInfo", observer.module.getTransceiversInfo(peer))
                (third as Promise).resolve(map1)
                return
            }
            11 -> {
                val listener = first as QueueListener
                val analytics = (second as ListBuilder).build()
                val session = listener.collector
                val player: PlaybackHandle = session.handle
                val tracker = session.tracker
                // The built list replaces the queue. When it is non-empty, its first entry becomes
                // head and third becomes pending; when it is empty, head and pending keep their
                // old values. current is resolved only while still unset, and the tracker is then
                // refreshed from a fresh player snapshot.
                tracker.queue = ObjectList.of(analytics)
                if (!analytics.isEmpty()) {
                    tracker.head = analytics.get(0) as EntryId
                    val readingId = third as EntryId
                    tracker.pending = readingId
                }
                if (tracker.current == null) {
                    tracker.current = QueueTracker.resolveCurrent(player, tracker.queue as ObjectList, tracker.head as EntryId, tracker.owner)
                }
                tracker.refresh((player as PlayerCore).snapshot())
                return
            }
            12 -> {
                val bridge = first as PlaybackBridge
                val wrapper = bridge.wrapper
                val core = wrapper.core
                val events = core.events
                val source = events.currentSource()
                // Kind 12 sends event 1009 from the current source with the supplied settings and
                // details, without storing the settings.
                events.send(source, 1009, PlayerEvent(source, second as PlayerSettings, third as EventDetails, 3))
                return
            }
            13 -> {
                val bridge = first as PlaybackBridge
                val wrapper = bridge.wrapper
                val core = wrapper.core
                val settings = second as PlayerSettings
                // Unlike kind 12, the settings are stored on the core before event 1017 is sent,
                // so listeners handling the event already see them in place.
                core.settings = settings
                val events = core.events
                val source = events.currentSource()
                events.send(source, 1017, PlayerEvent(source, settings, third as EventDetails, 18))
                return
            }
            14 -> {
                val dispatcher = first as ErrorDispatcher
                // As in kind 1, the index and entry id are read from the dispatcher at run time
                // and passed with the exception.
                val index = dispatcher.index
                val entryId = dispatcher.entryId
                (second as ErrorListener).onError(index, entryId, third as Exception)
                return
            }
            15 -> {
                // Kinds 15 and 16 forward to EglRenderer's static helpers, with an EGL context and
                // int array or with a latch and frame listener.
                val context = second as EglBase.Context
                val ints = third as IntArray
                EglRenderer.initOnRenderThread(first as EglRenderer, context, ints)
                return
            }
            16 -> {
                val latch = second as CountDownLatch
                val listener = third as EglRenderer.FrameListener
                EglRenderer.addFrameListenerOnRenderThread(first as EglRenderer, latch, listener)
                return
            }
            else -> {
                // Every kind not matched above, including negatives and values over 16, is treated
                // as a frame render for VideoFileRenderer.
                val buffer = second as VideoFrame.I420Buffer
                val frame = third as VideoFrame
                VideoFileRenderer.renderFrameOnRenderThread(first as VideoFileRenderer, buffer, frame)
                return
            }
        }
    }
}
