/*
 * Runs one of many small deferred actions through a single Runnable: the integer kind picks a
 * branch in run(), and target and payload carry that branch's receiver and argument, cast to the
 * types the branch expects. Callers build it with a matching pair and post it to an executor,
 * handler, view or thread; a mismatched pair fails with a cast exception only when run() executes.
 * Branches cover analytics consent and session ids, task continuations and listener dispatch, work
 * scheduling and foreground notifications, image-pipeline throttling, React Native startup, a
 * login-failure dialog, swipe settling and binder connections. Some branches re-post this same
 * instance or build further TaskRunnables, so one object can run more than once.
 */
package app.runner2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.Typeface
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.os.RemoteException
import android.util.Pair
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import com.nordebex.app.LoginActivity_
import com.nordebex.app.R
import com.facebook.imagepipeline.producers.BaseProducerContext
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.producers.ThrottlingProducer
import com.facebook.react.animated.NativeAnimatedNodesManager
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.JavaScriptExecutorFactory
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.debug.FpsDebugFrameCallback
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ReactShadowNodeImpl
import com.facebook.react.uimanager.UIImplementation
import com.facebook.react.uimanager.events.Event
import com.google.android.gms.tasks.RuntimeExecutionException
import com.oney.WebRTCModule.GetUserMediaImpl
import com.google.android.material.behavior.SwipeDismissBehavior

import checks.Checks
import completion.TaskSource
import connection.ConnectionTask
import connection.ServiceConnectionHolder
import constraints.ConstraintTracking
import dialog.DialogBuilder
import dialogutil.DrawableLoader
import foreground.ForegroundDispatcher
import frames.FrameCallbackHolder
import futures.FutureSupport
import futures.ListenableFuture
import ids.WorkIds
import listeners.ListenerEvent
import listeners.ListenerRegistry
import logging.Log2
import looper.UIManagerLooperTask
import notification.NotificationTask
import overlay.DebugOverlay
import overlay.FrameCallback
import react.ReactInstanceManager
import scheduling.WorkerOwner
import support.ConnectionFactory
import support.InitParams
import app.settings.RequestParams
import tasks.CancelListener
import tasks.CompleteListener
import tasks.Continuation
import tasks.FailureListener
import tasks.JobFactory
import tasks.PendingTask
import tasks.SuccessListener
import tasks.TaskExecutors
import tasks.TaskHandle
import tasks.TaskResult
import threads.ThreadPriority
import app.util.ForegroundInfo
import app.util.WorkLogger
import workutil.ForegroundNotifier
import workutil.ListenableWorker
import workutil.ReleasableLock

import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService

/**
 * All three fields are fixed at construction and exposed as JVM fields. Kinds 0 to 28 have their
 * own branches, and any other kind falls into the binder-connection branch at the end of run().
 */
public class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

  // The flag only tells this overload apart from the primary constructor.
  constructor(payload: Any?, target: Any?, kind: Int, flag: Boolean) : this(target, kind, payload)

  /**
   * Fixes kind 16, so run() keeps settling the behavior's drag helper and re-posts itself on the
   * given view.
   */
  constructor(behavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) : this(behavior, 16, view)

  /**
   * Kind 9 helper. It reads and calls the callback while holding the monitor of handle.listener,
   * passes the whole TaskResult to onComplete, and does nothing when the callback is null.
   */
  private fun dispatchSuccess() {
    val handle = target as TaskHandle
    synchronized(handle.listener) {
      val callback = handle.callback as CompleteListener?
      if (callback != null) {
        callback.onComplete(payload as TaskResult)
      }
    }
  }

  /**
   * Kind 10 helper. It takes the monitor the same way, and Checks.notNull requires the result to
   * carry an exception before onFailure is called.
   */
  private fun dispatchFailure() {
    val handle = target as TaskHandle
    synchronized(handle.listener) {
      val callback = handle.callback as FailureListener?
      if (callback != null) {
        val exception = (payload as TaskResult).exception
        Checks.notNull(exception)
        callback.onFailure(exception)
      }
    }
  }

  /**
   * Kind 11 helper. Unlike kind 9, it hands onSuccess only the result value, not the TaskResult
   * itself.
   */
  private fun dispatchResult() {
    val handle = target as TaskHandle
    synchronized(handle.listener) {
      val callback = handle.callback as SuccessListener?
      if (callback != null) {
        callback.onSuccess((payload as TaskResult).result)
      }
    }
  }

  /**
   * Kind 14 helper. The payload is a work id. Only a running spec that has constraints is tracked,
   * and the spec and its constraint-listening job are stored under the same WorkIds key while the
   * dispatcher lock is held.
   */
  private fun registerEntry() {
    val spec = (target as ForegroundDispatcher).workManager.processor.runningSpec(payload as String)
    if (spec != null && spec.hasConstraints()) {
      synchronized((target as ForegroundDispatcher).lock) {
        (target as ForegroundDispatcher).specsById.put(WorkIds.keyOf(spec), spec)
        val foreground = target as ForegroundDispatcher
        val job = ConstraintTracking.listen(foreground.tracker, spec, foreground.taskExecutor.coroutineDispatcher, foreground)
        (target as ForegroundDispatcher).jobs.put(WorkIds.keyOf(spec), job)
      }
    }
  }

  public override fun run() {
    when (this.kind) {
      // Kind 0 answers a session-id request on the BundleReceiver payload.
      0 -> {
        val t = (target as AnalyticsOwner)
        val sessionManager = t.sessionManager()
        // The id is null when analytics storage consent is missing, when the store reports itself
        // expired at the current time, or when the stored id is 0.
        val sessionId: Long? = if (!sessionManager.store().settings().isGranted(
              ConsentType.ANALYTICS_STORAGE
            )
        ) {
          sessionManager.logger().debugLog.log(
            "Analytics storage consent denied; will not get session id"
          )
          null
        } else {
          val store = sessionManager.store()

          val isExpired = store.isExpired(System.currentTimeMillis())
          // A stored id of 0 counts as no session, so it is treated the same as expiry.
          if (!isExpired && sessionManager.store().sessionId.get() != 0L)
            sessionManager.store().sessionId.get()
          else
            null
        }

        val t2 = t.context

        val receiver = payload as com.google.android.gms.internal.measurement.BundleReceiver

        // A present id is sent through the result sender. Otherwise the receiver gets null, and a
        // RemoteException from that send is only logged.
        if (sessionId != null) {
          val sender = t2.resultSender
          AnalyticsContext.checkService(sender)
          sender.sendLong(receiver, sessionId)
        } else {
          try {
            receiver.send(null)
          } catch (e: RemoteException) {
            val logger = t2.logger
            AnalyticsContext.checkLogger(logger)
            logger.errorLog.logWith(e, "getSessionId failed with exception")
          }
        }
      }
      // Kind 1 passes the Boolean payload, which may be null, to updateEnabled with a fixed true
      // flag.
      1 -> {
        (target as AnalyticsOwner).updateEnabled(payload as Boolean?, true)
      }
      // Kind 2 saves the proposed DMA consent settings, but only when their source takes
      // precedence over the stored one.
      2 -> {
        val t2 = (target as AnalyticsOwner)
        val settingsManager = t2.store()

        settingsManager.checkOnWorker()
        settingsManager.checkOnWorker()

        // The stored settings are read from the same preference key that the save below writes.
        val a = ConsentSettings.parse(
          settingsManager.preferences().getString("dma_consent_settings", null)
        )
        val settings = payload as ConsentSettings

        // When precedence fails, nothing is written and only a warning naming the proposed source
        // is logged.
        if (ConsentRules.hasPrecedence(settings.source, a.source)) {
          val edit: SharedPreferences.Editor = settingsManager.preferences().edit()
          edit.putString("dma_consent_settings", settings.serialized)
          edit.apply()

          t2.logger().infoLog.logWith(settings, "Setting DMA consent(FE)")

          val t3 = t2.context
          val service = t3.serviceClient()

          service.checkOnWorker()
          service.checkInitialized()

          // If the service client is not remote, or its reported version is at least 241200, a
          // ConsentAction of type 1 is posted to it. Otherwise the connection is reset with false.
          if (!service.isRemote() || service.utils().gmsVersion() >= 241200) {
            val service2 = t3.serviceClient()
            service2.checkOnWorker()
            service2.checkInitialized()

            val action = ConsentAction(1)
            action.target = service2

            service2.post(action)
          } else {
            t3.serviceClient().resetConnection(false)
          }
        } else {
          val logger = t2.logger()
          val source = settings.source
          logger.warnLog.logWith(source, "Lower precedence consent source ignored, proposed source")
        }
      }
      // Kind 3 reports the current screen to the remote measurement service.
      3 -> {
        val measurementService = target as MeasurementService
        val remote = measurementService.remote

        // With no remote binder there is nothing to call, so this only logs.
        if (remote == null) {
          measurementService.logger().errorLog.log("Failed to send current screen to service")
        } else {
          try {
            val screen = payload as ScreenEvent?
            if (screen == null) {
              remote.sendCurrentScreen(0L, null, null, measurementService.context.appContext.packageName)
            } else {
              remote.sendCurrentScreen(
                screen.screenId, screen.screenName, screen.screenClass,
                measurementService.context.appContext.packageName
              )
            }
            // Runs only after a successful remote call; a RemoteException skips it and is logged.
            measurementService.afterServiceCall()
          } catch (e: RemoteException) {
            measurementService.logger().errorLog.logWith(e, "Failed to send current screen to the service")
          }
        }
      }
      // Kind 4 handles a service disconnect. The payload is the ComponentName, used only in the
      // log.
      4 -> {
        val service = (target as ServiceOwner).measurementService
        service.checkOnWorker()

        // Only the first disconnect clears remote and calls onServiceLost; a repeat sees null and
        // does nothing.
        if (service.remote != null) {
          service.remote = null

          service.logger().infoLog.logWith(
            payload as ComponentName, "Disconnected from device MeasurementService"
          )

          service.checkOnWorker()
          service.onServiceLost()
        }
      }

      // Kind 5 appends target, a Runnable, to the runner's pending list and then processes the
      // queue. The list is created on first use.
      5 -> {
        val b = payload as ServiceRunner

        with(b) {
          ensureInitialized()
          scheduler().checkOnWorker()

          if (pendingTasks == null) {
            pendingTasks = ArrayList<Runnable>()
          }
          pendingTasks.add(this@TaskRunnable.target as Runnable)

          processQueue()
        }
      }
      // Kind 6 logs the request id and hands the RequestParams to the owner's scheduler.
      6 -> {
        val logger = WorkLogger.get()
        val tag = WorkerOwner.TAG
        val spec = payload as RequestParams
        logger.debug(tag, "Scheduling work " + spec.id)

        (target as WorkerOwner).scheduler.schedule(spec)
      }
      // Kind 7 applies a continuation to a finished task and completes the factory's completion
      // source with the outcome.
      7 -> {
        // A canceled input task cancels the completion source without calling the continuation.
        if ((payload as PendingTask).canceled) {
          (target as JobFactory).completion.setCanceled()
        } else {
          val jobFactory: JobFactory = target as JobFactory
          val result: Any?
          try {
            result = jobFactory.continuation.then(payload as TaskResult)
          } catch (e: RuntimeExecutionException) {
            // A RuntimeExecutionException is unwrapped when its cause is an Exception, so the
            // source gets the original failure; otherwise the wrapper itself is stored.
            if (e.cause is Exception) {
              jobFactory.completion.setException(e.cause as Exception)
            } else {
              jobFactory.completion.setException(e)
            }
            // The returns keep setResult from running after an exception has already been set.
            return
          } catch (e: Exception) {
            jobFactory.completion.setException(e)
            return
          }

          jobFactory.completion.setResult(result)
        }
      }
      // Kind 8 chains a continuation that returns a task. Unlike kind 7, it does not check whether
      // the input was canceled.
      8 -> {
        val completionSource = target as JobFactory

        val task2: TaskResult?
        try {
          task2 = completionSource.continuation.then(payload as TaskResult) as TaskResult?
        } catch (e: RuntimeExecutionException) {
          if (e.cause is Exception) {
            completionSource.completion.setException(e.cause as Exception)
          } else {
            completionSource.completion.setException(e)
          }
          return
        } catch (e: Exception) {
          completionSource.completion.setException(e)
          return
        }

        // A null task from the continuation fails the source with a NullPointerException.
        if (task2 == null) {
          completionSource.onFailure(NullPointerException("Continuation returned null"))
        } else {
          // The source listens for success, failure and cancellation on the returned task with the
          // immediate executor. flushListeners is called after each listener handle is added.
          val executor = TaskExecutors.immediate
          task2.addSuccessListener(executor, completionSource)
          val pending = task2 as PendingTask
          val failureHandle = TaskHandle(executor, completionSource as FailureListener)
          val queue = pending.listeners
          queue.add(failureHandle)
          pending.flushListeners()
          queue.add(TaskHandle(executor, completionSource as CancelListener))
          pending.flushListeners()
        }
      }
      9  -> dispatchSuccess()
      10 -> dispatchFailure()
      11 -> dispatchResult()
      // Kind 12 is the same chaining as kind 8. Here the continuation is taskHandle.listener, and
      // it receives only the input's result value.
      12 -> {
        val taskHandle = target as TaskHandle

        val kResult: TaskResult?
        try {
          kResult = (taskHandle.listener as Continuation).then((payload as TaskResult).result) as TaskResult?
        } catch (e: RuntimeExecutionException) {
          val cause = e.cause
          if (cause is Exception) {
            taskHandle.onFailure(cause)
          } else {
            taskHandle.onFailure(e)
          }
          return
        } catch (e: CancellationException) {
          taskHandle.onCanceled()
          return
        } catch (e: Exception) {
          taskHandle.onFailure(e)
          return
        }

        if (kResult == null) {
          taskHandle.onFailure(NullPointerException("Continuation returned null"))
        } else {
          val executor = TaskExecutors.immediate
          kResult.addSuccessListener(executor, taskHandle)
          val pending = kResult as PendingTask
          val failureHandle = TaskHandle(executor, taskHandle as FailureListener)
          val queue = pending.listeners
          queue.add(failureHandle)
          pending.flushListeners()
          queue.add(TaskHandle(executor, taskHandle as CancelListener))
          pending.flushListeners()
        }
      }
      // Kind 13 runs the callable and completes the pending task with its value. Exceptions are
      // stored as they are, and any other Throwable is wrapped in a RuntimeException, so
      // setException always receives an Exception.
      13 -> {
        val b = payload as PendingTask
        try {
          b.setResult((target as Callable<*>).call())
        } catch (e: Exception) {
          b.setException(e)
        } catch (e: Throwable) {
          b.setException(RuntimeException(e))
        }
      }
      14 -> registerEntry()
      // Kind 15 shows the login-failed dialog with the payload string as its message.
      15 -> {
        with(target as LoginActivity_) {
          val message = payload as String

          val builder: DialogBuilder = DialogBuilder(this)
          DialogBuilder.setTitle(builder, R.string.login_failed)
          val contentLayout: DialogContentLayout = builder.view.getContentLayout()
          contentLayout.addContentScrollView(false)
          // The message text view is inflated once and cached in messageTextView; later dialogs
          // reuse it.
          if (contentLayout.messageTextView == null) {
            val viewGroup: ViewGroup = contentLayout.scrollFrame!!
            val textView =
              LayoutInflater.from(contentLayout.getContext())
                .inflate(R.layout.md_dialog_stub_message, viewGroup, false) as TextView
            contentLayout.scrollFrame!!.addView(textView)
            contentLayout.messageTextView = textView
          }

          val messageView: TextView = contentLayout.messageTextView!!
          val typeface: Typeface? = builder.bodyFont
          if (typeface != null) {
            messageView.setTypeface(typeface)
          }
          val coreContext: Context = builder.windowContext

          DrawableLoader.applyTextColor(messageView, coreContext, 2130969410)

          val fontAdjustment: TypedArray = coreContext.getTheme().obtainStyledAttributes(intArrayOf(2130969421))
          // The line-spacing multiplier comes from a theme attribute and falls back to 1.1. The
          // TypedArray is recycled in finally, even if reading it throws.
          val curveV = try {
            fontAdjustment.getFloat(0, 1.1f)
          } finally {
            fontAdjustment.recycle()
          }
          messageView.setLineSpacing(0.0f, curveV)
          messageView.text = message

          DialogBuilder.setPositiveButton(builder, R.string.ok, null, 6)
          builder.show()
        }
      }
      // Kind 16 re-posts this instance on the next animation frame for as long as continueSettling
      // returns true. It stops once settling ends or the drag helper is null.
      16 -> {
        val dragHelper = (target as SwipeDismissBehavior<*>).viewDragHelper
        if (dragHelper != null && dragHelper.continueSettling()) {
          (payload as View).postOnAnimation(this)
        }
      }
      // Kind 17 runs target and then releases the payload lock, holding the monitor of its lock
      // field while it does so.
      17 -> {
        try {
          (target as Runnable).run()
        } finally {
          // Released even when the task throws.
          synchronized((payload as ReleasableLock).lock) {
            (payload as ReleasableLock).release()
          }
        }
      }
      // Kind 18 updates a worker's foreground notification. It does nothing once the worker's
      // future value is a FutureSupport.
      18 -> {
        if ((target as ListenableWorker).future.value !is FutureSupport) {
          try {
            // get() waits for the payload future, and a failure from it is caught below and set on
            // the worker's future.
            val foregroundInfo = (payload as ListenableFuture<*>).get() as ForegroundInfo?

            if (foregroundInfo == null) {
              val format = "Worker was marked important (" +
                (target as ListenableWorker).spec.workerClassName +
                ") but did not provide ForegroundInfo"
              throw IllegalStateException(format)
            }

            WorkLogger.get().debug(
              ListenableWorker.TAG,
              "Updating notification for " + (target as ListenableWorker).spec.workerClassName
            )

            val worker = target as ListenableWorker

            val completionSource = worker.future
            val updater = worker.foregroundUpdater
            val worker2: Context = worker.context
            val id: UUID = worker.work.parameters.id
            val foregroundUpdater = updater as ForegroundNotifier

            val listenableFuture = ListenableFuture<Any?>()

            // A NotificationTask of kind 3 is run on the task thread, and the worker's future is
            // set to follow the fresh future that the task receives.
            val task = NotificationTask(foregroundUpdater, listenableFuture, id, foregroundInfo, worker2, 3)

            foregroundUpdater.taskExecutor.runOnTaskThread(task)

            completionSource.setFuture(listenableFuture)

          } catch (e: Throwable) {
            (target as ListenableWorker).future.setException(e)
          }
        }
      }
      // Kind 19 tries to set the thread priority, ignores any failure, and then runs the payload
      // either way.
      19 -> {
        try {
          android.os.Process.setThreadPriority((target as ThreadPriority).priority)
        } catch (ignored: Throwable) {
        }
        (payload as Runnable).run()
      }
      // Kind 20 starts the next throttled request. The payload pair holds its consumer and
      // producer context.
      20 -> {
        val throttlingProducer = (target as ThrottlingProducer.ThrottlerConsumer).throttlingProducer
        val nextRequest = payload as Pair<*, *>
        val consumer = nextRequest.first as Consumer<Any?>
        val producerContext = nextRequest.second as ProducerContext

        (producerContext as BaseProducerContext).producerListener
            .onProducerFinishWithSuccess(producerContext, "ThrottlingProducer", null)
        val throttled = ThrottlingProducer.ThrottlerConsumer(throttlingProducer, consumer)
        throttlingProducer.inputProducer.produceResults(throttled, producerContext)
      }
      // Kind 21 forwards the payload event to the animated nodes manager.
      21 -> {
        (target as NativeAnimatedNodesManager).handleEvent(payload as Event<*>)
      }
      // Kind 22 must run on the UI thread. It creates the shared FrameCallbackHolder on first use
      // and gives it to target as its choreographer.
      22 -> {
        UiThreadUtil.assertOnUiThread()
        if (FrameCallbackHolder.instance == null) {
          val holder1 = FrameCallbackHolder(2, false)
          holder1.inner = Choreographer.getInstance()
          FrameCallbackHolder.instance = holder1
        }
        val holder = FrameCallbackHolder.instance
        (target as FpsDebugFrameCallback).mChoreographer = holder

        val debugOverlay: DebugOverlay = payload as FpsDebugFrameCallback
        // The overlay's FrameCallback is created once and reused, and each run posts it for the
        // next frame.
        if (debugOverlay.callback == null) {
          debugOverlay.callback = FrameCallback(debugOverlay)
        }
        val callback = debugOverlay.callback
        val choreographer = holder.inner as Choreographer
        choreographer.postFrameCallback(callback)
      }
      // Kind 23 registers a root shadow node. After the registry's thread check, the node is
      // stored under its tag and that tag is marked as a root.
      23 -> {
        val registry = (target as UIImplementation).mShadowNodeRegistry
        registry.threadChecker.assertNow()
        val shadowNode = payload as ReactShadowNode
        val rootTag = (shadowNode as ReactShadowNodeImpl).mReactTag
        (registry.nodesByTag as SparseArray<Any?>).put(rootTag, shadowNode)
        (registry.rootTags as SparseBooleanArray).put(rootTag, true)
      }

      // Kind 24 starts the screen-capture permission activity. The result comes back to the
      // activity with PERMISSION_REQUEST_CODE.
      24 -> {
        val captureIntent: Intent = (target as MediaProjectionManager).createScreenCaptureIntent()
        val requestCode = GetUserMediaImpl.PERMISSION_REQUEST_CODE
        val activity = payload as Activity
        activity.startActivityForResult(captureIntent, requestCode)
      }
      // Kind 25 runs the callable and completes the holder's TaskSource.
      25 -> {
        val holder = payload as FrameCallbackHolder
        try {
          val callable: Callable<*> = target as Callable<*>

          val result = callable.call()
          if (!(holder.inner as TaskSource<Any?>).trySetResult(result)) {
            // This throw is inside the try, so the catch for Exception below turns it into
            // holder.setError.
            throw IllegalStateException("Cannot set the result of a completed task.")
          }
        } catch (e: CancellationException) {
          // This throw is inside a catch block, so it leaves run() instead of reaching setError.
          if (!(holder.inner as TaskSource<*>).trySetCancelled()) {
            throw IllegalStateException("Cannot cancel a completed task.")
          }
        } catch (e: Exception) {
          holder.setError(e)
        }
      }
      // Kind 26 is built by kind 27 with that kind 27 runnable as its target. The
      // ReactInstanceManager is read through outer.target, and setup failures are logged and
      // passed to its exception handler.
      26 -> {
        val outer = target as TaskRunnable
        try {
          val managerObject = outer.target as ReactInstanceManager
          ReactInstanceManager.setupReactContext(payload as ReactApplicationContext, managerObject)
        } catch (bL: Exception) {
          Log2.error("ReactNative", "ReactInstanceManager caught exception in setupReactContext", bL)
          (outer.target as ReactInstanceManager).exceptionHandler.handleException(bL)
        }
      }
      // Kind 27 builds the React context on a background thread, using the executor factory and
      // bundle loader from InitParams.
      27 -> {
        ReactMarker.logMarker(ReactMarkerConstants.REACT_CONTEXT_THREAD_END)
        // Wait until a teardown in progress has finished.
        synchronized((target as ReactInstanceManager).destroying) {
          while ((target as ReactInstanceManager).destroying) {
            try {
              ((target as ReactInstanceManager).destroying as java.lang.Object).wait()
            } catch (e: InterruptedException) {
            }
          }
        }
        (target as ReactInstanceManager).started = true
        val executorJ: ReactContext
        try {
          android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY)
          ReactMarker.logMarker(ReactMarkerConstants.VM_INIT)
          executorJ =
            ReactInstanceManager.createContext(
              target as ReactInstanceManager,
              ((payload as InitParams).factory as JavaScriptExecutorFactory).create(),
              (payload as InitParams).loader as JSBundleLoader
            )
        } catch (bL: Exception) {
          (target as ReactInstanceManager).started = false
          (target as ReactInstanceManager).bundle = null
          (target as ReactInstanceManager).exceptionHandler.handleException(bL)
          return
        }
        try {
          (target as ReactInstanceManager).bundle = null
          ReactMarker.logMarker(ReactMarkerConstants.PRE_SETUP_REACT_CONTEXT_START)
          // After creation, the context setup (kind 26) goes to the native-modules queue thread
          // and a UIManagerLooperTask of kind 23 goes to the UI thread. Both receive this
          // runnable.
          val latch = UIManagerLooperTask(this, 23)
          executorJ.runOnNativeModulesQueueThread(TaskRunnable(this, 26, executorJ))
          UiThreadUtil.runOnUiThread(latch)
        } catch (mE: Exception) {
          (target as ReactInstanceManager).exceptionHandler.handleException(mE)
        }
      }
      // Kind 28 hands the target event to the payload registry for dispatch.
      28 -> {
        (payload as ListenerRegistry).dispatch(target as ListenerEvent)
      }
      else -> {
        // Any other kind finishes a binder connection while holding the holder's monitor.
        val serviceConnectionHolder = payload as ServiceConnectionHolder
        val iBinder = target as IBinder?

        synchronized(serviceConnectionHolder) {
          if (iBinder == null) {
            // A null binder fails the holder with code 0.
            serviceConnectionHolder.fail(0, "Null service connection")
          } else {
            try {
              serviceConnectionHolder.connection = ConnectionFactory(iBinder)
            } catch (e: RemoteException) {
              // A RemoteException while wrapping the binder fails the holder with the exception
              // message and returns before the state changes.
              serviceConnectionHolder.fail(0, e.message)
              return
            }
            // State 2 is set before the ConnectionTask of kind 0 is queued on the owner's
            // executor.
            serviceConnectionHolder.state = 2
            (serviceConnectionHolder.owner.executor as ScheduledExecutorService).execute(
              ConnectionTask(serviceConnectionHolder, 0)
            )
          }
        }
      }
    }
  }
}
