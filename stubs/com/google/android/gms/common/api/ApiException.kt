// Stands in for Play services' ApiException: a failed call, with its status code.
package com.google.android.gms.common.api

class ApiException(status: Status) : Exception("${status.statusCode}: ${status.statusMessage}") {
    @JvmField val statusCode = status.statusCode
}
