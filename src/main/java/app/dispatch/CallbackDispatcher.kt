/*
 * Routes callbacks from many single-method interfaces (database helper factory, task completion
 * and continuation, guarded work, cursor and event mapping, IME content commit, deferred
 * providers, media and stats callbacks, permission results, player listeners, component creation)
 * through one class. Each instance fixes a `target` and a `kind` at construction, and both stay
 * unchanged. Each override casts `target` to the type its branch needs and delegates to it. The
 * caller must pair each kind with a target of the matching type, or the cast throws
 * `ClassCastException`. Kind 12 in `execute` builds a second dispatcher of kind 14, whose `apply`
 * then reads the cursor that kind 12 queried.
 */
package app.dispatch

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputConnection

import api31.Api31ContentBuilder
import app.screens.WebViewActivity as BaseMainActivity
import base.TokenUpdate
import com.nordebex.app.MainActivity_
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.oney.WebRTCModule.GetUserMediaImpl
import com.reactnativecommunity.webview.RNCWebViewManager
import common.CursorReader
import common.IntentCompletion
import common.PendingCompletion
import common.ResultHolder
import componentfactory.ComponentCreator
import components.ComponentContainer as ComponentResolver
import db.OpenHelper
import db.OpenHelperConfiguration
import db.OpenHelperFactory
import dbcallback.OpenHelperCallback
import dbframework.FrameworkOpenHelper
import deferred.DeferredReadyHandler
import deferred.ProviderRef
import events.ListenerEvent
import eventstore.EventDatabaseStore
import eventstore.StoreFunction
import ime.ContentCommitListener
import imecompat.InputContentImpl
import imecontent.InputContent
import logging.Logger
import metadata.TimedMetadata
import metrics.DropReason
import metrics.DroppedEventMetrics
import permissions.PermissionResultListener
import player.DeviceDetails
import player.MediaInfo
import player.PlayerCore
import player.PlayerListener
import priority.PriorityCodes
import sessions.SessionEventRecord
import sessions.SessionEvents
import stats.StatsSerializer
import sync.GuardedWork
import tasks.CompleteListener as CompletionListener
import chain.Continuation as ResultContinuation
import tasks.TaskHandle
import threads.UiThread
import transport.DeliveryContext
import upload.MetricsUploader
import upload.RestartScheduler
import viewcontent.ContentBuilder
import viewcontent.LegacyContentBuilder
import viewcontent.ViewSupport

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport

/**
 * One callback object serving many interfaces; [kind] selects the behaviour
 * and [target] holds the object the callback works on.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : OpenHelperFactory, CompletionListener, ResultContinuation, GuardedWork, StoreFunction,
    ContentCommitListener, DeferredReadyHandler, GetUserMediaImpl.BiConsumer, RTCStatsCollectorCallback,
    PermissionResultListener, ListenerEvent, ComponentCreator
{

    // Kind 20 settles the promise in the GetUserMediaImpl target with the stream id and only the first track.
    // Other kinds pass the stream id and the maps, as an array, to a Callback. In that case every
    // element of p1 must be a WritableMap.
    override fun accept(p0: String?, p1: ArrayList<*>) {
        val target = this.target;
        when (kind) {
            20 -> {
                val screenRequest = target as GetUserMediaImpl;
                val map = Arguments.createMap();
                map.putString("streamId", p0);
                // An empty list rejects the promise and never resolves it, so the promise settles
                // exactly once on either path.
                if (p1.size == 0) {
                    screenRequest.displayMediaPromise.reject(RuntimeException("No ScreenTrackInfo found."));
                } else {
                    map.putMap("track", p1.get(0) as ReadableMap);
                    screenRequest.displayMediaPromise.resolve(map);
                }
                return;
            }
            else -> {
                val array = Arguments.createArray();
                for (value in p1 as ArrayList<WritableMap>) {
                    array.pushMap(value);
                }
                (target as Callback).invoke(p0, array);
                return;
            }
        }
    }

    // Kind 14 reads a cursor and returns null. Every other kind turns a session event into UTF-8
    // bytes of its encoded string.
    override fun apply(t: Any?): Any? {
        when (kind) {
            14 -> {
                val cursor = t as Cursor;
                val store = target as EventDatabaseStore;
                // Rows come from kind 12's grouped query, so column 0 is a per-transport count and
                // column 1 is the transport name. For example, row (3, "t") records 3 events of
                // transport "t" as dropped for age.
                while (cursor.moveToNext()) {
                    val i = cursor.getInt(0);
                    val string = cursor.getString(1);
                    store.recordDroppedEvents(i, DropReason.MESSAGE_TOO_OLD, string);
                }
                return null;
            }
            else -> {
                val value = t as SessionEventRecord;
                val encode = SessionEvents.SESSION_EVENT_ENCODER.encode(value);
                Log.d("EventGDTLogger", "Session Event: ".plus(encode));
                return encode.toByteArray(Charsets.UTF_8);
            }
        }
    }

    // The database name must be non-null and non-empty. An empty string throws just like null
    // does, so no helper is built without a usable name.
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context;
        val callback = configuration.callback as OpenHelperCallback;
        val name = configuration.name;
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true);
    }

    // Returns true only when the receiving view leaves no content over (a null result from
    // `performReceiveContent`). A failed permission request returns false before any content is
    // built.
    override fun commitContent(content: InputContent, flags: Int, opts: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT;
        var committed = false;
        var bundle = opts;
        // The read-URI grant is requested only on API 25 (N_MR1) and later, and only when the flag
        // bit is set. Below that level, or without the flag, the content is delivered with the
        // caller's extras unchanged.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                (content.impl as InputContentImpl).requestPermission();
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            val parcelable = (content.impl as InputContentImpl).getInputContentInfo() as Parcelable;
            // The extras are copied into a new Bundle before the content info is added, so the
            // caller's `opts` object is not modified.
            bundle = if (bundle == null) Bundle() else Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        val r = content.impl as InputContentImpl;
        val clipData = ClipData(r.getDescription(), ClipData.Item(r.getContentUri()));
        val builder: ContentBuilder;
        // API 31 (S) and later use the platform-backed builder. Older levels fill a legacy builder
        // field by field. Both get the same clip, source, link URI and extras.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = Api31ContentBuilder(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            val legacyBuilder = LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(r.getLinkUri());
        builder.setExtras(bundle);
        val received = builder.build();
        if (ViewSupport.performReceiveContent(target as View, received) == null) {
            committed = true;
        }
        return committed;
    }

    // Kind 16 passes the provider to the native-component proxy. Every other kind subscribes the
    // remote-config listener through it.
    override fun handle(provider: ProviderRef) {
        when (kind) {
            16 -> CrashlyticsNativeComponentDeferredProxy.onNativeComponentAvailable(target as CrashlyticsNativeComponentDeferredProxy, provider);
            else -> RemoteConfigDeferredProxy.subscribeListener(target as CrashlyticsRemoteConfigListener, provider);
        }
    }

    // Each branch runs its database work in one transaction. `endTransaction` sits in `finally`,
    // so an exception thrown before `setTransactionSuccessful` leaves the transaction unmarked and
    // its changes are not committed.
    override fun execute(): Any? {
        val target = this.target;
        when (kind) {
            // Clears every dropped-event row and stamps the current clock time as the last metrics
            // upload in the same transaction, so the two changes are kept or discarded together.
            10 -> {
                val store = (target as MetricsUploader).eventStore as EventDatabaseStore;
                val database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            // The dropped-event rows are read inside the transaction, and the cursor reader's
            // result is returned as the metrics object.
            11 -> {
                val store = target as EventDatabaseStore;
                val defaultValue = DroppedEventMetrics.defaultValue;
                val holder = ResultHolder(5);
                val map = HashMap<Any?, Any?>();
                val database = store.getDatabase();
                database.beginTransaction();
                val metrics: DroppedEventMetrics;
                try {
                    val rawQuery = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>());
                    metrics = EventDatabaseStore.tryWithCursor(rawQuery, CursorReader(store, map, holder, 4)) as DroppedEventMetrics;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            12 -> {
                val store = target as EventDatabaseStore;
                // The cutoff is current time minus maximum event age. For example, a clock of
                // 1,000,000 ms and a max age of 600,000 ms give a cutoff of 400,000, so only
                // events stamped before 400,000 ms are affected.
                val cutoff = store.clock.getTime() - store.config.maxEventAge;
                val database = store.getDatabase();
                database.beginTransaction();
                val delete: Int;
                try {
                    val strArr = arrayOf(cutoff.toString());
                    val rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    // The too-old events are counted and recorded as dropped before they are
                    // deleted. Reversing the two steps would leave nothing to count.
                    EventDatabaseStore.tryWithCursor(rawQuery, CallbackDispatcher(store, 14));
                    // The same cutoff argument array serves both statements, so the counted rows
                    // and the deleted rows match within the transaction. The return value is the
                    // number of deleted rows.
                    delete = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return delete;
            }
            else -> {
                // Any other kind collects each transport context that still has at least one event
                // and reschedules it.
                val restartScheduler = target as RestartScheduler;
                val database = (restartScheduler.store as EventDatabaseStore).getDatabase();
                database.beginTransaction();
                val arrayList: ArrayList<Any?>;
                try {
                    // The join with `events` together with `distinct` yields each context once,
                    // however many events it has.
                    val rawQuery2 = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>());
                    try {
                        arrayList = ArrayList();
                        while (rawQuery2.moveToNext()) {
                            val contextBuilder = DeliveryContext.builder();
                            contextBuilder.setBackendName(rawQuery2.getString(1));
                            contextBuilder.priority = PriorityCodes.fromValue(rawQuery2.getInt(2));
                            val string = rawQuery2.getString(3);
                            // A null extras column stays null. Otherwise it is Base64-decoded back
                            // into bytes.
                            contextBuilder.extras = if (string == null) null else Base64.decode(string, Base64.DEFAULT);
                            arrayList.add(contextBuilder.build());
                        }
                    } finally {
                        rawQuery2.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Scheduling runs only after the cursor is closed and the transaction has ended,
                // so the scheduler is never called while the database transaction is open.
                for (next in arrayList) {
                    restartScheduler.scheduler.schedule(next as DeliveryContext, 1, false);
                }
                return null;
            }
        }
    }

    // Kind 5 handles the token fetch, kind 7 finishes the target intent, and kind 8 completes the
    // pending result with null. Any other kind cancels the scheduled future without interrupting
    // it.
    override fun onComplete(task: TaskHandle) {
        when (kind) {
            5 -> {
                val successful = task.isSuccessful();
                val activity = target as BaseMainActivity;
                if (!successful) {
                    val message = "Fetching FCM instance ID failed: " + task.getException();
                    val objArr = arrayOf<Any>();
                    Logger.log(message, *objArr);
                } else {
                    val str = task.getResult() as String?;
                    val message2 = "Fetched FCM instance ID";
                    val objArr2 = arrayOf<Any>();
                    Logger.log(message2, *objArr2);
                    if (str != null) {
                        // The target is declared as the base activity but must be `MainActivity_`
                        // at runtime on this path. The token update is posted to the UI thread
                        // rather than run on the completing thread.
                        val mainActivity_ = activity as MainActivity_;
                        UiThread.run(TokenUpdate(mainActivity_, str));
                    } else {
                        val objArr3 = arrayOf<Any>();
                        Logger.warn("Token is Null! This shouldn't happen.", *objArr3);
                    }
                }
                return;
            }
            7 -> IntentCompletion.finish(target as Intent);
            8 -> (target as PendingCompletion).result.setResult(null);
            else -> {
                (target as ScheduledFuture<*>).cancel(false);
            }
        }
    }

    // Ignores `kind` and builds the Crashlytics instance from the registrar target and the
    // resolved container.
    override fun createComponent(container: ComponentResolver): Any? {
        return CrashlyticsRegistrar.buildCrashlytics(target as CrashlyticsRegistrar, container);
    }

    // The argument is always a player listener, and the kind picks which listener method gets the
    // target. Kind 27 reads the media info from the core's owner at dispatch time instead of
    // holding a snapshot.
    override fun invoke(o: Any?) {
        val listener = o as PlayerListener;
        when (kind) {
            25 -> listener.onMediaInfoChanged(target as MediaInfo);
            26 -> listener.onCues(target as List<*>);
            27 -> listener.onMediaInfoChanged((target as PlayerCore).owner.mediaInfo);
            28 -> listener.onMetadata(target as TimedMetadata);
            else -> listener.onDeviceChanged(target as DeviceDetails);
        }
    }

    override fun onRequestPermissionsResult(
        p0: Int,
        p1: Array<String>?,
        p2: IntArray?,
    ): Boolean {
        // Ignores `kind` and forwards the request code, permissions and grant results unchanged,
        // returning whatever the chrome client reports.
        return RNCWebViewManager.RNCWebChromeClient.onRequestPermissionsResult(target as RNCWebViewManager.RNCWebChromeClient, p0, p1, p2);
    }

    // The report is serialized before it reaches the promise, and a null report is passed to the
    // serializer as is.
    override fun onStatsDelivered(report: RTCStatsReport?) {
        val statsReport = StatsSerializer.serialize(report);
        (target as Promise).resolve(statsReport);
    }

    // Kind 6 maps a registration response bundle to a token. Kind 18 forwards to the session
    // coordinator, and any other kind forwards the task to the latch helper.
    override fun then(task: TaskHandle): Any? {
        when (kind) {
            6 -> {
                // An `IOException` from the task is rethrown as is, and a null bundle is reported
                // as service not available.
                val bundle = task.getResultOrThrow(IOException::class.java) as Bundle?;
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: `registration_id`, then `unregistered`, then `error`.
                // The first non-null string among the first two is returned.
                var string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        val string3 = bundle.getString("error");
                        // The error value "RST" becomes `INSTANCE_ID_RESET`. Any other non-null
                        // error is thrown with its own text as the message.
                        if ("RST" == string3) {
                            throw IOException("INSTANCE_ID_RESET");
                        }
                        if (string3 != null) {
                            throw IOException(string3);
                        }
                        // A bundle with none of the three keys is logged with a stack trace and
                        // then reported as service not available.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable());
                        throw IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
            }
            18 -> return SessionReportingCoordinator.onReportSendComplete(target as SessionReportingCoordinator, task);
            else -> return Utils.releaseWaiter(target as CountDownLatch, task);
        }
    }
}
