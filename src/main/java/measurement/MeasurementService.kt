package measurement

import android.app.Application
import android.content.Context

/** The measurement host: its worker thread, config, log, preferences and components. */
class MeasurementService(val context: Context, workerThread: Thread) {
    val worker = WorkerThread(workerThread)
    val config = MeasurementConfig()
    val measurementLog = MeasurementLog()
    val prefs = MeasurementPrefs(context)
    val eligibilityChecker = EligibilityChecker(this)
    val triggerManager = TriggerManager(this)
    private val uploadClient = UploadClient(this)

    init {
        listOf(eligibilityChecker, triggerManager, uploadClient).forEach { it.initialize() }
    }

    fun getUploadClient() = uploadClient

    companion object {
        @JvmStatic fun checkEligibilityChecker(component: Any?) = checkNotNull(component)

        @JvmStatic fun checkTriggerManager(component: Any?) = checkNotNull(component)

        @JvmStatic fun checkLog(component: Any?) = checkNotNull(component)
    }
}

/** Flag values of one host (overrides, else each flag's default) and its source of per-app config. */
class MeasurementConfig {
    var configSource: Any? = null
    val overrides = HashMap<Flag, Any>()

    fun isEnabled(appId: String?, flag: Flag) = (overrides[flag] ?: flag.get(null)) as Boolean

    /** True in the separate ":measurement" process, which has no sessions of its own. */
    fun isServiceProcess() = Application.getProcessName()?.endsWith(":measurement") == true
}
