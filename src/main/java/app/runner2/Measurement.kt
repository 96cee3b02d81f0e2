/*
 * Runs a measurement client on one worker thread. AnalyticsContext, built on that thread, creates
 * the logger, the preference-backed store, the result sender and the service client, and each
 * Component reaches them through it. Work for the device's service goes through
 * MeasurementService.post, which runs it at once while a remote is bound and otherwise queues it
 * until one is set. Consent is stored as a string that ConsentSettings parses and ConsentRules
 * ranks.
 */
package app.runner2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.internal.measurement.BundleReceiver
import java.util.concurrent.atomic.AtomicLong

/** One level of the measurement log; it keeps the lines written to it. */
class LogLevel {
  val lines = ArrayList<String>()

  fun log(message: String) {
    lines.add(message)
  }

  fun logWith(value: Any?, message: String) {
    // logWith(true, "Enabled") stores "Enabled: true", and a null value stores "Enabled: null".
    lines.add("$message: $value")
  }
}

class MeasurementLogger {
  val debugLog = LogLevel()
  val infoLog = LogLevel()
  val warnLog = LogLevel()
  val errorLog = LogLevel()
}

/** The measurement worker: components are called from its thread alone. */
class Scheduler(private val thread: Thread) {
  /**
   * check throws IllegalStateException with this message when called from any other thread.
   */
  fun checkOnWorker() = check(Thread.currentThread() === thread) { "Call expected from worker thread" }
}

/**
 * What the measurement components share: the app, the worker, the log, the stored state and the
 * client of the device's measurement service. The thread that builds it is the worker.
 */
class AnalyticsContext(val appContext: Context, isRemote: Boolean = true) {
  /**
   * Captures the constructing thread, so the context must be built on the worker.
   */
  val scheduler = Scheduler(Thread.currentThread())
  val logger = MeasurementLogger()
  val store = MeasurementStore(this)
  val resultSender = ResultSender(this)
  /**
   * Private; reach it through serviceClient.
   */
  private val service = MeasurementService(this, isRemote)

  fun serviceClient() = service

  /** The version of Google Play services on the device; 0 when it is not installed. */
  fun gmsVersion(): Int = try {
    appContext.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
  } catch (e: Exception) {
    0
  }

  companion object {
    /**
     * checkNotNull returns the argument when it is present and throws IllegalStateException when
     * it is null.
     */
    fun checkService(sender: ResultSender?) = checkNotNull(sender) { "Component not created" }

    fun checkLogger(logger: MeasurementLogger?) = checkNotNull(logger) { "Component not created" }
  }
}

/** A part of the measurement client; it is used on the worker, once initialized. */
open class Component(@JvmField val context: AnalyticsContext) {
  private var initialized = false

  fun initialize() {
    initialized = true
  }

  /**
   * Passes only after initialize has run; before that it throws IllegalStateException.
   */
  fun checkInitialized() = check(initialized) { "Not initialized" }

  fun checkOnWorker() = context.scheduler.checkOnWorker()

  fun store() = context.store

  fun logger() = context.logger
}

/** Hands results back to the app through the receiver it passed in. */
class ResultSender(private val context: AnalyticsContext) {
  fun sendLong(receiver: BundleReceiver, value: Long) {
    val bundle = Bundle()
    // The value travels under the key "r" for the receiver to read.
    bundle.putLong("r", value)
    try {
      receiver.send(bundle)
    } catch (e: RemoteException) {
      // A failed send is logged as a warning rather than rethrown, so the caller continues.
      context.logger.warnLog.logWith(e, "Error returning long value to wrapper")
    }
  }
}

/** The measurement state kept across launches: consent, the session and its last activity. */
class MeasurementStore(context: AnalyticsContext) : Component(context) {
  val sessionId = AtomicLong()
  /**
   * 30 minutes, which is 1,800,000 ms.
   */
  val sessionTimeoutMillis = 30 * 60 * 1000L

  fun preferences(): SharedPreferences =
    context.appContext.getSharedPreferences("app_measurement", Context.MODE_PRIVATE)

  fun settings() = ConsentSettings.parse(preferences().getString("consent_settings", null))

  /** A session is over once the app has been idle longer than the timeout since it last paused. */
  fun isExpired(now: Long) = now - preferences().getLong("last_pause_time", now) > sessionTimeoutMillis
}

/** The measurement host the app talks to: it keeps the session and the enabled flag. */
class AnalyticsOwner(context: AnalyticsContext) : Component(context) {
  // The owner keeps its session itself; the session's state is in the store.
  fun sessionManager() = this

  /** Sets measurement on or off; null goes back to the default. persist also stores it. */
  fun updateEnabled(enabled: Boolean?, persist: Boolean) {
    // Logged whether or not persist is set.
    logger().debugLog.logWith(enabled, "Setting app measurement enabled (FE)")
    if (persist) {
      val edit = store().preferences().edit()
      // Removing the key, rather than storing false, lets readers fall back to the default.
      if (enabled == null) edit.remove("measurement_enabled") else edit.putBoolean("measurement_enabled", enabled)
      // apply commits to memory now and writes to disk asynchronously.
      edit.apply()
    }
  }
}

enum class ConsentType { ANALYTICS_STORAGE }

/** Consent as set from a source; a type not denied is granted. Stored as "source;DENIED,TYPES". */
class ConsentSettings(@JvmField val source: Int, private val denied: Set<ConsentType>) {
  /**
   * Source 30 with analytics storage denied gives "30;ANALYTICS_STORAGE". With nothing denied it
   * gives "30;", which parse reads back as no denials.
   */
  val serialized: String
    get() = source.toString() + ";" + denied.joinToString(",")

  fun isGranted(type: ConsentType) = type !in denied

  override fun toString() = serialized

  companion object {
    /** Nothing stored (or unreadable) is consent from no source. */
    fun parse(value: String?): ConsentSettings {
      val parts = value?.split(";")
      val source = parts?.get(0)?.toIntOrNull() ?: return ConsentSettings(ConsentRules.UNSET, emptySet())
      // Empty names are filtered out, so "30" and "30;" both deny nothing.
      val denied = parts.getOrNull(1).orEmpty().split(",").filter { it.isNotEmpty() }.map { ConsentType.valueOf(it) }
      return ConsentSettings(source, denied.toSet())
    }
  }
}

/** Consent sources rank by number: the lower one wins, and a source may replace its own values. */
object ConsentRules {
  /**
   * With 100 stored, any proposed source of 100 or lower takes precedence.
   */
  const val UNSET = 100

  /**
   * Proposed 20 beats stored 30, and 30 beats 30, but 40 loses to 30.
   */
  fun hasPrecedence(proposed: Int, stored: Int) = proposed <= stored
}

/** Work posted to the measurement service. Kind 1 hands it the DMA consent now stored. */
class ConsentAction(private val kind: Int) : Runnable {
  /**
   * Must be set before run, or the lateinit access throws.
   */
  lateinit var target: MeasurementService

  override fun run() {
    // Any other kind does nothing.
    if (kind == 1) {
      // remote is non-null here when the action runs through post, which runs actions only while a
      // remote is bound.
      target.remote!!.setConsent(target.store().preferences().getString("dma_consent_settings", null))
      target.afterServiceCall()
    }
  }
}

/** The device's measurement service as bound. */
interface MeasurementRemote {
  fun sendCurrentScreen(screenId: Long, screenName: String?, screenClass: String?, packageName: String)

  fun setConsent(settings: String?)
}

/**
 * Bundles what sendCurrentScreen takes, apart from the package name.
 */
class ScreenEvent(val screenId: Long, val screenName: String?, val screenClass: String?)

/**
 * The client of the device's measurement service. Work posted while no service is bound waits in
 * queue and runs, in order, once one is.
 */
class MeasurementService(context: AnalyticsContext, private val isRemote: Boolean) : Component(context) {
  var remote: MeasurementRemote? = null
    set(value) {
      field = value
      // Drains the queue in post order. An action that replaces or clears remote stops the drain
      // and leaves the rest for the next remote.
      while (value != null && field === value && queue.isNotEmpty()) queue.removeAt(0).run()
    }
  /**
   * Holds the work posted while no remote is bound, oldest first.
   */
  val queue = ArrayList<Runnable>()
  var lastCallTime = 0L

  fun isRemote() = isRemote

  fun utils() = context

  fun post(action: Runnable) {
    checkOnWorker()
    // Callable only on the worker. It runs the action at once when bound, and otherwise appends it
    // so the order is kept.
    if (remote != null) action.run() else queue.add(action)
  }

  /** Restarts the idle time after which an unused service is unbound. */
  fun afterServiceCall() {
    lastCallTime = System.currentTimeMillis()
  }

  /** Drops the bound service; queued work stays for the next one. notify reports the loss. */
  fun resetConnection(notify: Boolean) {
    // Setting null skips the drain, so queued actions wait until a remote is set again.
    remote = null
    if (notify) onServiceLost()
  }

  fun onServiceLost() {
    logger().debugLog.log("Measurement service lost; work waits for the next connection")
  }
}

/** The connection through which the measurement service was bound; it is told of the loss. */
class ServiceOwner(@JvmField val measurementService: MeasurementService)
