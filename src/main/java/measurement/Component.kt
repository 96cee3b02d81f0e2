package measurement

/** The measurement worker thread: components are called from it alone. */
class WorkerThread(val thread: Thread) {
    fun checkOnWorkerThread() = check(Thread.currentThread() === thread) { "Call expected from worker thread" }
}

/** A part of the measurement service or of its upload controller; it is used once initialized. */
open class Component(private val worker: WorkerThread, private val log: MeasurementLog) {
    private var initialized = false

    open fun initialize() {
        initialized = true
    }

    fun checkInitialized() = check(initialized) { "Not initialized" }

    fun checkOnWorkerThread() = worker.checkOnWorkerThread()

    fun getLog() = log
}

open class ServiceComponent(val service: MeasurementService) : Component(service.worker, service.measurementLog)

/** A part of the upload controller; each one initialized counts towards its expected count. */
open class UploadComponent(val controller: UploadController) : Component(controller.getWorker(), controller.getLog()) {
    override fun initialize() {
        super.initialize()
        controller.initializedCount++
    }
}
