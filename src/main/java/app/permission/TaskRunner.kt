/*
 * Runs one of many unrelated UI, media, sign-in, analytics and upload jobs as a Runnable, chosen
 * by the kind number fixed at construction and acting on the untyped target. Each branch casts
 * target to the type it expects, so pairing a kind with a target of another type fails with a
 * ClassCastException when run. Kinds 0 through 28 are handled in the when block and return, and
 * any other kind falls through to notifying a registered completion listener. Several branches
 * delegate to private helpers, and kind 25 reposts this same instance to keep working on later
 * animation frames.
 */
package app.permission

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.widget.NestedScrollView
import androidx.work.Worker

import animated.AnimatedFrameDrawable

import apiclient.CachedPendingResult

import auth.SignInClient
import auth.SignInResult

import authinternal.SignInLog
import authinternal.SignInStorage
import authinternal.SilentSignInRequest

import autoscroll.ListAutoScroller

import clock.MonotonicClock

import com.facebook.react.bridge.UiThreadUtil
import com.giphy.sdk.ui.views.GPHVideoControls
import com.giphy.sdk.ui.views.GPHVideoPlayerView
import com.giphy.sdk.ui.views.GifView
import com.giphy.sdk.ui.views.GiphySearchBar
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.reactnativegooglesignin.RNGoogleSigninModule

import common.Checks
import common.StatusToTaskListener

import cookies.CookieStore

import dragging.DragHelper

import drawee.DraweeHierarchy

import drmsession.DrmSessionSource

import framecache.ExpiringFrameCache

import framestore.FrameStore

import gifsource.GifLookup

import app.giphy2.KeyboardState
import gphui.PositionUpdater
import gphui.UserProfileInfoDialog

import holders.ValueHolder

import measurement.BackgroundEvent
import measurement.ClientTask
import measurement.ConnectivityMonitor
import measurement.Flags
import measurement.LifecycleTracker
import measurement.MeasurementDatabase
import measurement.MeasurementService
import measurement.MeasurementTask
import measurement.ServiceBinder
import measurement.SessionTimeout
import measurement.UploadController
import measurement.UploadControllerConfig
import measurement.UploadRunner
import measurement.UploadScheduler
import measurement.UploadState
import measurement.UploadTimer

import mediautil.MediaExtensions

import objects.ObjectChecks

import platform.PlatformInfo

import reactcore.FrameCallbackAdapter
import reactcore.FrameScheduler
import reactcore.ReactInstanceHost

import realtime.RealtimeConnection

import recycler.ScrollingList

import results.StatusPendingResult

import runnables.DeferredCall

import screens.ScreenContainer
import screens.ScreenStackFragment

import signinbridge.SignInTaskCallback

import taskapi.CompletionCallback
import taskapi.ListenerRegistration
import taskapi.TaskSource

import video.ExoPlayerView
import video.VideoSurfaceLayout

import wakelock.TimedWakeLock

/**
 * target is cast per kind in run. The one-argument constructor leaves it null, which only kind 11
 * tolerates.
 */
class TaskRunner(@JvmField var target: Any?, @JvmField val kind: Int) : Runnable {

    constructor(kind: Int) : this(null, kind)

    /**
     * Binds an upload runner to kind 21, which asks the runner's controller to process uploads.
     */
    constructor(runner: UploadRunner, unused: Boolean) : this(runner, 21)

    /**
     * Binds a controller to kind 23, the controller's full component setup followed by a first
     * upload pass.
     */
    constructor(controller: UploadController, config: UploadControllerConfig) : this(controller, 23)

    override fun run() {
        when (kind) {
        0 -> {
            val client = (target as ClientHolder).client
            // Re-dispatches the client's current pending state through the client itself.
            client.dispatch(client.pendingState)
            return
        }
        1 ->  {signInSilently()
        return}
        2 -> {
            // Throws unless called on the UI thread, before the default back-press handling runs.
            UiThreadUtil.assertOnUiThread()
            (target as ReactInstanceHost).invokeDefaultOnBackPressed()
            return
        }
        3 -> {
            val scheduler = target as FrameScheduler
            val choreographerHolder = scheduler.choreographerHolder
            val frameHandler = scheduler.frameHandler
            // The adapter is created once and cached on the handler, so later runs post the same
            // callback object.
            if (frameHandler.frameCallback == null) {
                frameHandler.frameCallback = FrameCallbackAdapter(frameHandler)
            }
            val frameCallback = frameHandler.frameCallback
            (choreographerHolder.choreographer as Choreographer).postFrameCallback(frameCallback)
            // The posted flag is set only after postFrameCallback has returned.
            scheduler.frameCallbackPosted = true
            return
        }
        4 -> {
            (target as GifLookup).callback.onResult(null, IllegalArgumentException("gifId must not be blank"))
            return
        }
        5 ->  {
            (target as GifLookup).callback.onResult(null, IllegalArgumentException("gifIds must not be empty"))
        return}
        6 ->  {
            (target as GifLookup).callback.onResult(null, IllegalArgumentException("gifId must not be blank"))
        return}
        7 -> {
            val layout = target as VideoSurfaceLayout
            // Forces a measure and layout pass at the view's current size and position, using
            // EXACTLY specs so the view is measured to exactly its width and height.
            layout.measure(View.MeasureSpec.makeMeasureSpec(layout.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layout.height, View.MeasureSpec.EXACTLY))
            layout.layout(layout.left, layout.top, layout.right, layout.bottom)
            return
        }
        8 ->  {
            val task = target as DrmSetupTask
            // The same DrmSetupTask supplies both the view that reports errors and the source that
            // holds the DRM UUID, license URL and headers.
            val view = task.view as ExoPlayerView
            val source = task.source as ExoPlayerView
            var drmSessionSource: DrmSessionSource? = null
            val uuid = source.drmUuid
            // Without a DRM UUID no session manager is built and drmSessionSource stays null,
            // which the check below treats as the normal path.
            if (uuid != null) {
                try {
                    drmSessionSource = source.buildDrmSessionManager(uuid, source.drmLicenseUrl, source.drmLicenseHeaders, 0)
                } catch (e: UnsupportedDrmException) {
                    val messageId: Int
                    // The message resource is picked first by platform level and then by the
                    // exception's reason code.
                    messageId = if (PlatformInfo.sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        2131951734
                    } else if (e.reason == 1) {
                        2131951736
                    } else {2131951735}
                    val message: String? = view.getResources().getString(messageId)
                    view.eventEmitter.error(e, message, "3003")
                }
            }
            // When a UUID was set but no session manager resulted, including after the caught
            // exception above, a second generic error is emitted. Otherwise the possibly null
            // source is handed to the UI thread in a DeferredCall of kind 13.
            if (drmSessionSource == null && (task.source as ExoPlayerView).drmUuid != null) {
                Log.e("ExoPlayer Exception", "Failed to initialize DRM Session Manager Framework!")
                (task.view as ExoPlayerView).eventEmitter.error(Exception("DRM Session Manager Framework failure!"), "Failed to initialize DRM Session Manager Framework!", "3003")
            } else {
                (task.activity as Activity).runOnUiThread(DeferredCall(this, drmSessionSource, 13, false))
            }
            return
        }
        9 -> {
            expireCache()
            return
        }
        10 -> {
            (target as ScreenContainer).performUpdates()
            return
        }
        11 -> {
            // A null target, or a fragment without a screen view, makes this a no-op.
            val fragment = target as ScreenStackFragment?
            if (fragment == null) {
                return
            }
            val screenView = fragment.findScreenView()
            if (screenView == null) {
                return
            }
            screenView.bringToFront()
            return
        }
        12 -> {
            ((target as ValueHolder).value as CookieStore).getCookieManager()?.flush()
            return
        }
        13 -> {
            (target as ScrollingList).setScrollState(0)
            return
        }
        14 -> {
            val drawable = target as AnimatedFrameDrawable
            // Cancels the drawable's scheduled frame task, then requests a redraw.
            drawable.unscheduleSelf(drawable.frameTask)
            drawable.invalidateSelf()
            return
        }
        15 -> {
            val updater = target as PositionUpdater
            val exoPlayer = updater.videoPlayer.exoPlayer
            // The time bar is updated only when a player exists and is playing. A null player
            // passes this test but is stopped by the null check on the re-read below.
            if (exoPlayer == null || exoPlayer.isPlaying()) {
                val videoPlayer = updater.videoPlayer
                val currentPlayer = videoPlayer.exoPlayer
                if (currentPlayer != null) {
                    val position = currentPlayer.currentPositionMs()
                    val playerView = videoPlayer.playerView
                    if (playerView != null) {
                        ((playerView.viewBinding.controls as GPHVideoControls).viewBinding.timeBar as DefaultTimeBar).setPosition(position)
                    }
                }
            }
            return
        }
        16 -> {
            val playerView = target as GPHVideoPlayerView
            val width = playerView.width
            // Same forced measure and layout as kind 7, applied to the video player view.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(playerView.height, View.MeasureSpec.EXACTLY)
            playerView.measure(widthSpec, heightSpec)
            playerView.layout(playerView.left, playerView.top, playerView.right, playerView.bottom)
            return
        }
        17 -> {
            val gifView = target as GifView
            // Resets load state and restarts from step 0 before the current step is loaded below.
            gifView.loaded = false
            gifView.stepIndex = 0
            val drawable = gifView.placeholderDrawable
            if (drawable != null) {
                (gifView.hierarchy as DraweeHierarchy).setLayerDrawable(drawable, 1)
            }
            if (gifView.showProgress) {
                (gifView.hierarchy as DraweeHierarchy).setLayerDrawable(gifView.progressDrawable, 3)
            }
            var media = gifView.media
            // A null isEmoji counts as not an emoji, so a sticker gets the background when isBackgroundVisible is
            // set.
            if (media != null && media.isSticker) {
                media = gifView.media
                val isEmoji = if (media != null) MediaExtensions.isEmoji(media) else null
                if (isEmoji != true && gifView.isBackgroundVisible) {
                    gifView.background = app.runner2.stickerBackground
                } else {
                    gifView.background = null
                }
            } else {
                gifView.background = null
            }
            if (gifView.media != null) {
                // Loading starts only when media is set; the layers and background above are reset
                // either way.
                gifView.loadCurrentStep()
            }
            if (gifView.imageScaleType != null) {
                val hierarchy = gifView.hierarchy as DraweeHierarchy
                val scaleType = gifView.imageScaleType
                val scaleLayer = hierarchy.getScaleTypeLayer(2)
                // Bounds are recomputed and redrawn only when the scale type actually changes.
                if (!ObjectChecks.equal(scaleLayer.scaleType, scaleType)) {
                    scaleLayer.scaleType = scaleType
                    scaleLayer.configureBounds()
                    scaleLayer.invalidateSelf()
                }
            }
            return
        }
        18 -> {
            val searchBar = target as GiphySearchBar
            // The clear button shows only when the keyboard is open and the input is non-empty.
            // For example, typing 'a' with the keyboard open shows it, and closing the keyboard
            // hides it. The search button is shown in every case.
            if (searchBar.keyboardState == KeyboardState.OPEN && searchBar.searchInput.text.length > 0) {
                searchBar.clearSearchBtn.visibility = View.VISIBLE
            } else {
                searchBar.clearSearchBtn.visibility = View.GONE
            }
            searchBar.performSearchBtn.visibility = View.VISIBLE
            return
        }
        19 -> {
            val dialog = target as UserProfileInfoDialog
            val binding = dialog.userProfileInfoDialogBinding
            val channelDescription = binding.channelDescription
            // The line limit is lifted before the body's current height is taken as the peek
            // height.
            channelDescription.setMaxLines(Integer.MAX_VALUE)
            val body = binding.body as NestedScrollView
            val behavior = BottomSheetBehavior.from(body)
            behavior.setPeekHeight(body.height)
            val expandedBehavior = BottomSheetBehavior.from(body)
            expandedBehavior.setState(3)
            return
        }
        20 -> {
            val worker = target as Worker
            try {
                // Any Throwable from doWork, not only an Exception, goes into the future, so
                // anyone waiting on it receives either the result or the error.
                val result = worker.doWork()
                worker.mFuture.set(result)
            } catch (e: Throwable) {
                worker.mFuture.setException(e)
            }
            return

        }
        21 -> {
            (target as UploadRunner).controller.processUploads()
            return
        }
        22 -> {
            val event = target as BackgroundEvent
            val holder = event.holder
            (holder.value as LifecycleTracker).checkOnWorkerThread()
            val tracker = holder.value as LifecycleTracker
            tracker.getLog().debug.log("Application going to the background")
            tracker.getPrefs().appBackgrounded.set(true)
            tracker.checkOnWorkerThread()
            tracker.inBackground = true
            val service = tracker.service as MeasurementService
            // Session handling is skipped in the service process, but the logging and trigger
            // registration below still run.
            if (!service.config.isServiceProcess()) {
                val endSessionFirst = service.config.isEnabled(null, Flags.endSessionBeforeTimeout)
                val elapsedRealtime = event.elapsedRealtime
                val sessionTracker = tracker.sessionTracker
                // The flag decides the order: with it the session ends before the timeout starts,
                // and without it the timeout starts first.
                if (endSessionFirst) {
                    sessionTracker.endSession(elapsedRealtime, false, false)
                    (sessionTracker.timeoutTask as SessionTimeout).start()
                } else {
                    (sessionTracker.timeoutTask as SessionTimeout).start()
                    sessionTracker.endSession(elapsedRealtime, false, false)
                }
            }
            val log = tracker.getLog()
            val timestamp = event.timestamp
            log.verbose.logValue(timestamp, "Application backgrounded at: timestamp_millis")
            val config = service.config
            val triggerFlag = Flags.registerTriggerOnBackground
            // The trigger flag is checked on this service's config and again on the trigger
            // manager's service config; both must be enabled.
            if (config.isEnabled(null, triggerFlag)) {
                val triggerManager = tracker.getTriggerManager()
                triggerManager.checkOnWorkerThread()
                triggerManager.checkInitialized()
                val triggerService = triggerManager.service as MeasurementService
                if (triggerService.config.isEnabled(null, triggerFlag)) {
                    // The upload client is checked for worker thread and initialization before the
                    // version test, and again after it is fetched a second time.
                    val uploadClient = triggerService.getUploadClient()
                    uploadClient.checkOnWorkerThread()
                    uploadClient.checkInitialized()
                    // Older remote services cannot take the trigger registration request
                    if (!uploadClient.usesRemoteService() || uploadClient.getEnvironment().getServiceVersion() >= 242600) {
                        val client = triggerService.getUploadClient()
                        client.checkOnWorkerThread()
                        client.checkInitialized()
                        val appInfo = client.buildAppInfo(true)
                        // Queues a ClientTask of kind 2 carrying freshly built app info.
                        client.enqueue(ClientTask(client, appInfo, 2))
                    }
                }
            }
            return
        }
        23 -> {
            val controller = target as UploadController
            // Components are created, initialized and stored on the controller in a fixed order,
            // and initialized is set only after all of them are assigned.
            controller.getWorker().checkOnWorkerThread()
            controller.connectivityMonitor = ConnectivityMonitor(controller)
            val database = MeasurementDatabase(controller)
            database.initialize()
            controller.database = database
            val config = controller.getConfig()
            val configSource = controller.configSource
            Checks.checkNotNull(configSource)
            config.configSource = configSource
            val uploadState = UploadState(controller)
            uploadState.initialize()
            controller.uploadState = uploadState
            val uploadTimer = UploadTimer(controller)
            uploadTimer.initialize()
            controller.uploadTimer = uploadTimer
            val serviceBinder = ServiceBinder(controller, 1)
            serviceBinder.initialize()
            controller.serviceBinder = serviceBinder
            val scheduler = UploadScheduler(controller)
            scheduler.initialize()
            controller.scheduler = scheduler
            controller.runner = UploadRunner(controller)
            // A count mismatch is only logged; setup continues and initialized is still set.
            if (controller.initializedCount != controller.expectedCount) {
                controller.getLog().error.logValues(controller.initializedCount, controller.expectedCount, "Not all upload components initialized")
            }
            controller.initialized = true
            controller.getWorker().checkOnWorkerThread()
            val expiringDatabase = controller.database
            UploadController.checkDatabase(expiringDatabase)
            // Expired data is pruned before stale trigger URIs are removed and before the first
            // upload pass.
            expiringDatabase.pruneExpiredData()
            val triggerDatabase = controller.database
            UploadController.checkDatabase(triggerDatabase)
            triggerDatabase.checkOnWorkerThread()
            triggerDatabase.checkInitialized()
            if (triggerDatabase.isAvailable()) {
                val maxAge = Flags.staleTriggerUriMaxAge
                // A maximum age of 0 turns the stale-URI cleanup off.
                if ((maxAge.get(null) as Long) != 0L) {
                    val sqlDatabase = triggerDatabase.getWritableDatabase()
                    // Deletes rows whose timestamp is more than maxAge away from now in either
                    // direction. For example, with maxAge 3600000 and now 10000000, a row at
                    // 6000000 differs by 4000000 and is deleted, while one at 7000000 is kept.
                    val deleted = sqlDatabase.delete("trigger_uris",
                        "abs(timestamp_millis - ?) > cast(? as integer)",
                        arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString()))
                    if (deleted > 0) {
                        triggerDatabase.getLog().info.logValue(deleted, "Deleted stale trigger uris. rowsDeleted")
                    }
                }
            }
            // The first init time is recorded only while it is still 0, so later runs keep the
            // original value.
            if (controller.uploadState.firstInitTime.getTime() == 0L) {
                val firstInitTime = controller.uploadState.firstInitTime
                firstInitTime.setTime(System.currentTimeMillis())
            }
            // Uploads start only after all of the setup above has finished.
            controller.processUploads()
            return
        }
        24 -> {
            val service = target as MeasurementService
            val eligibilityChecker = service.eligibilityChecker
            MeasurementService.checkEligibilityChecker(eligibilityChecker)
            eligibilityChecker.checkOnWorkerThread()
            // Only eligibility 1 starts trigger registration, on a new thread rather than this
            // one; any other value logs a warning and returns.
            if (eligibilityChecker.getEligibility() == 1L) {
                val triggerManager = service.triggerManager
                MeasurementService.checkTriggerManager(triggerManager)
                val task = MeasurementTask(3)
                task.target = triggerManager
                val thread = Thread(task)
                thread.start()
                return
            }
            val measurementLog = service.measurementLog
            MeasurementService.checkLog(measurementLog)
            measurementLog.warning.log("registerTrigger called but app not eligible")
            return
        }
        25 -> {
            val autoScroller = target as ListAutoScroller
            if (autoScroller.animating) {
                val needsReset = autoScroller.needsReset
                val scroller = autoScroller.scroller
                // A reset restarts the scroller clock: start and delta times become now, stopTime
                // -1 means no stop is pending, and stopValue becomes 0.5.
                if (needsReset) {
                    autoScroller.needsReset = false
                    val now = AnimationUtils.currentAnimationTimeMillis()
                    scroller.startTime = now
                    scroller.stopTime = -1L
                    scroller.deltaTime = now
                    scroller.stopValue = 0.5f
                }
                // Animation ends once the ramp-down after stopTime has passed, or when
                // shouldAnimate returns false. For example, stopTime 1000 with a ramp-down of 500
                // keeps scrolling through time 1500.
                if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false
                } else {
                    val needsCancel = autoScroller.needsCancel
                    val targetView = autoScroller.targetView
                    // A single ACTION_CANCEL is sent to the target view the first time scrolling
                    // proceeds after needsCancel is set, so the view ends its current gesture.
                    if (needsCancel) {
                        autoScroller.needsCancel = false
                        val uptime = SystemClock.uptimeMillis()
                        val cancelEvent = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        targetView.onTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                    // A deltaTime of 0 means the scroller was never started; a reset above always
                    // sets it to now.
                    if (scroller.deltaTime == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val currentTime = AnimationUtils.currentAnimationTimeMillis()
                    val value = scroller.getValueAt(currentTime)
                    val elapsed = currentTime - scroller.deltaTime
                    scroller.deltaTime = currentTime
                    // The scale is 4v(1-v), which peaks at 1 when v is 0.5. For example, 16 ms
                    // elapsed with v 0.5 and deltaY 2 scrolls 32 pixels, while v 0.25 gives a
                    // scale of 0.75 and scrolls 24.
                    val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.deltaY).toInt()
                    autoScroller.listView.scrollListBy(delta)
                    // Reposting this same runner keeps the animation going each frame until a stop
                    // condition clears animating.
                    targetView.postOnAnimation(this)
                }
            }
            return
        }
        26 -> {
            connectClient()
            return
        }
        27 -> {
            releaseWakeLock()
            return
        }
        28 -> {
            (target as DragHelper).setDragState(0)
            return
        }
        }
        // Any kind not matched above lands here. The listener is read and called while holding the
        // registration's lock, and a null listener means nothing happens.
        val registration = target as ListenerRegistration
        synchronized(registration.lock) {
            val listener = registration.listener as CompletionCallback?
            listener?.onComplete()
        }
    }

    /**
     * Resolves a sign-in result in one of three ways. A still-valid saved account completes at
     * once, sign-in mode 3 completes at once with a failure status, and otherwise a silent request
     * is queued on the client's dispatcher. The pending result is then converted into a task. A
     * finished task is passed straight to the module, and an unfinished one gets a callback that
     * reports back later.
     */
    private fun signInSilently() {
        val signInClient = (target as RNGoogleSigninModule)._apiClient
        val apiClient = signInClient.apiClient
        val context = signInClient.context
        val options = signInClient.options as GoogleSignInOptions
        // signInRequired is 1 only for sign-in mode 3; when no saved result exists, it selects the
        // immediate failure branch below.
        val signInRequired = if (signInClient.signInMode() == 3) {
            1
        } else {
            0
        }
        val logger = SignInLog.logger
        logger.debug("silentSignIn()")
        logger.debug("getEligibleSavedSignInResult()")
        Checks.checkNotNull(options)
        val storage = SignInStorage.getInstance(context)
        // Saved options are read under the storage's lock.
        val savedOptions = synchronized(storage) {
            storage.savedOptions as GoogleSignInOptions?
        }
        var savedResult: SignInResult? = null
        if (savedOptions != null) {
            val savedAccount = savedOptions.account
            val requestedAccount = options.account
            // Saved options are reused only when the account matches, no new code is forced, the
            // server client id matches whenever a server auth code is asked for, and every scope
            // is also a saved scope; order and duplicates in the scopes are ignored.
            if (savedAccount == requestedAccount && !options.isForceCodeForRefreshToken
                && (!options.isServerAuthCodeRequested || savedOptions.isServerAuthCodeRequested
                    && Checks.equal(options.serverClientId, savedOptions.serverClientId))
                && HashSet(ArrayList(savedOptions.scopes)).containsAll(HashSet(ArrayList(options.scopes)))) {
                // Expiry is counted in seconds. For example, with expirationTimeSecs 1000 the
                // account is reused only while now is below 700 seconds.
                val account = SignInStorage.getInstance(context).getSavedAccount()
                // The saved account is reused only while it stays valid for five more minutes
                if (account != null && System.currentTimeMillis() / 1000L < account.expirationTimeSecs + -300L) {
                    savedResult = SignInResult(account, Status.RESULT_SUCCESS)
                }
            }
        }
        val pendingResult: CachedPendingResult
        if (savedResult != null) {
            logger.debug("Eligible saved sign in result found")
            val result = StatusPendingResult(apiClient, 0)
            result.complete(savedResult)
            pendingResult = CachedPendingResult(result)
        } else if (signInRequired != 0) {
            val failedResult = SignInResult(null, Status(4, null, null, null))
            val result = StatusPendingResult(apiClient, 0)
            result.complete(failedResult)
            pendingResult = CachedPendingResult(result)
        } else {
            logger.debug("trySilentSignIn()")
            val request = SilentSignInRequest(apiClient, context, options)
            // The request itself becomes the pending result, so completion arrives when the
            // dispatcher finishes it.
            apiClient.dispatcher.enqueue(0, request)
            pendingResult = CachedPendingResult(request)
        }
        val converter = SignInClient.resultConverter
        val taskSource = TaskSource()
        pendingResult.addStatusListener(StatusToTaskListener(pendingResult, taskSource, converter))
        val task = taskSource.task
        // When the converted task has already finished, as it can for the two pre-completed
        // results, the module handles it synchronously on this thread.
        if (task.isComplete()) {
            (target as RNGoogleSigninModule).handleSignInTaskResult(task)
        } else {
            task.addCompletionListener(SignInTaskCallback(this, 1))
        }
    }

    /**
     * Clears expiryPending under the cache's lock. It then clears the frame store if more than
     * 2000 ms have passed since the last access, and otherwise schedules another expiry check. For
     * example, with the last access at 1000, a time of 3500 clears the store, while 2900
     * reschedules.
     */
    private fun expireCache() {
        val cache = target as ExpiringFrameCache
        synchronized(cache) {
            cache.expiryPending = false
            if ((cache.clock as MonotonicClock).now() - cache.lastAccessTime > 2000L) {
                val frameStore = cache.frameStore as FrameStore?
                if (frameStore != null) {
                    frameStore.clear()
                }
            } else {
                cache.scheduleExpiry()
            }
            return
        }
    }

    /**
     * The check and the connect call both happen under the connection's lock, and an already
     * connected connection is left alone.
     */
    private fun connectClient() {
        val connection = target as RealtimeConnection
        synchronized(connection) {
            val connected = connection.connected
            if (!connected) {
                connection.connect()
            }
        }
    }

    /**
     * A lock still held when this runs is logged and force-released. If it is still held after
     * that, the held count is set to 1 before releaseNow is called.
     */
    private fun releaseWakeLock() {
        val wakeLock = target as TimedWakeLock
        synchronized(wakeLock.lock) {
            if (wakeLock.isHeld()) {
                var logTag = wakeLock.tag
                Log.e("WakeLock", logTag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **")
                wakeLock.forceRelease()
                if (wakeLock.isHeld()) {
                    wakeLock.heldCount = 1
                    wakeLock.releaseNow()
                }
            }
        }
    }
}
