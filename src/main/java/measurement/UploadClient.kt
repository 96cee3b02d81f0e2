/*
 * Collects tasks for the measurement service and says whether the device has the remote service.
 * UploadClient keeps a plain list that enqueue appends to. usesRemoteService asks Environment,
 * whose version lookup turns a missing package into 0.
 */
package measurement

import android.content.Context
import android.content.pm.PackageManager

/** Queues tasks for the measurement service: the device's remote one where there is one. */
class UploadClient(service: MeasurementService) : ServiceComponent(service) {
    val queue = ArrayList<ClientTask>()
    private val environment = Environment(service.context)

    fun getEnvironment() = environment

    fun usesRemoteService() = environment.getServiceVersion() > 0

    fun buildAppInfo(forUpload: Boolean) = AppInfo(service.context.packageName, forUpload)

    fun enqueue(task: ClientTask) {
        queue.add(task)
    }
}

class Environment(private val context: Context) {
    /** The remote service's version (Play services' version code / 1000), 0 without it. */
    fun getServiceVersion(): Long = try {
        // Integer division: a version code of 999 gives 0, so it counts as no remote service,
        // while 24000 gives 24.
        context.packageManager.getPackageInfo("com.google.android.gms", 0).longVersionCode / 1000
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
}

class AppInfo(val packageName: String, val forUpload: Boolean)

/** A request for the service; kind 2 registers triggers on going to the background. */
class ClientTask(val client: UploadClient, val appInfo: AppInfo, val kind: Int)
