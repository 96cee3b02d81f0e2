/*
 * Holds the upload components and a queue of upload work run on the measurement worker. Each
 * component takes the controller in its constructor and reaches the shared service through it. The
 * lateinit fields must be assigned before they are read, or Kotlin throws.
 */
package measurement

import java.util.ArrayDeque

/** What an upload controller is built with; also its source of per-app config. */
class UploadControllerConfig(val service: MeasurementService)

/** Owns the upload components (built by TaskRunner kind 23) and runs the queued uploads. */
class UploadController(config: UploadControllerConfig) {
    val service = config.service
    val configSource: Any? = config
    lateinit var connectivityMonitor: ConnectivityMonitor
    lateinit var database: MeasurementDatabase
    lateinit var uploadState: UploadState
    lateinit var uploadTimer: UploadTimer
    lateinit var serviceBinder: ServiceBinder
    lateinit var scheduler: UploadScheduler
    lateinit var runner: UploadRunner
    var initializedCount = 0
    val expectedCount = 5
    var initialized = false
    val pendingUploads = ArrayDeque<Runnable>()

    fun getWorker() = service.worker

    fun getConfig() = service.config

    fun getLog() = service.measurementLog

    fun processUploads() {
        getWorker().checkOnWorkerThread()
        // poll gives null on an empty queue, which returns from the method. Work queued by a
        // running item is picked up in the same call, in FIFO order.
        while (true) (pendingUploads.poll() ?: return).run()
    }

    companion object {
        @JvmStatic
        fun checkDatabase(database: MeasurementDatabase?) {
            // checkNotNull throws IllegalStateException with this message when database is null;
            // otherwise the database's own initialization check runs.
            checkNotNull(database) { "Upload component not created" }.checkInitialized()
        }
    }
}

class UploadRunner(val controller: UploadController)

class ConnectivityMonitor(val controller: UploadController)

class UploadState(controller: UploadController) : UploadComponent(controller) {
    val firstInitTime = controller.service.prefs.firstInitTime
}

class UploadTimer(controller: UploadController) : UploadComponent(controller)

class ServiceBinder(controller: UploadController, val kind: Int) : UploadComponent(controller)

class UploadScheduler(controller: UploadController) : UploadComponent(controller)
