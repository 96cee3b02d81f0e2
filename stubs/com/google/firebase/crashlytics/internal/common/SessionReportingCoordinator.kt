// Stand-in for Crashlytics' report coordinator: keeps the finalized reports waiting to be sent and
// drops each one whose send succeeds.
package com.google.firebase.crashlytics.internal.common

import tasks.TaskResult

class SessionReportingCoordinator {
    val finalizedReports = ArrayList<Any?>()

    companion object {
        /** The end of a report's send: true (and the report gone) when it was sent. */
        @JvmStatic
        fun onReportSendComplete(coordinator: SessionReportingCoordinator, task: TaskResult): Boolean {
            if (!task.isSuccessful) return false
            coordinator.finalizedReports.remove(task.result)
            return true
        }
    }
}
