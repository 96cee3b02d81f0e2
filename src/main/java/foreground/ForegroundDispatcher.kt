package foreground

import Q0.WorkManager
import constraints.ConstraintsListener
import constraints.ConstraintsTracker
import ids.WorkKey
import kotlinx.coroutines.Job
import work.WorkSpec

/**
 * Watches the constraints of work running in the foreground: [specsById] and [jobs] hold, under
 * [lock], each tracked spec and the job listening to it. Work whose constraints stop being met is
 * stopped.
 */
class ForegroundDispatcher(@JvmField val workManager: WorkManager, @JvmField val tracker: ConstraintsTracker) : ConstraintsListener {
    @JvmField val lock = Any()
    @JvmField val taskExecutor = workManager.taskExecutor
    @JvmField val specsById = HashMap<WorkKey, WorkSpec>()
    @JvmField val jobs = HashMap<WorkKey, Job>()

    override fun onConstraintsChanged(spec: WorkSpec, met: Boolean) {
        if (!met) {
            val processor = workManager.processor
            synchronized(processor.lock) { processor.removeRunner(spec.id) }
        }
    }
}
