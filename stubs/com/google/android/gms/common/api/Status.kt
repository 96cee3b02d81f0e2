// Stands in for Play services' Status: a status code (0 and below succeed), with RESULT_SUCCESS the success status.
package com.google.android.gms.common.api

import android.app.PendingIntent

class Status(
    @JvmField val statusCode: Int,
    @JvmField val statusMessage: String?,
    @JvmField val pendingIntent: PendingIntent?,
    @JvmField val connectionResult: Any?,
) {
    fun isSuccess() = statusCode <= 0

    companion object {
        @JvmField val RESULT_SUCCESS = Status(0, null, null, null)
    }
}
