/*
 * Turns each permission outcome into one log line: grants and rationale requests at info level,
 * undeclared permissions as a warning. Arrays are joined with commas.
 */
package app.screens

import app.support.AppLogger

/** The main screen's listener for the notification permission prompt: logs what PermissionHelper reports. */
class PermissionCallback : callbacks.PermissionCallback {
    override fun onAllGranted(permissions: Array<String>) = AppLogger.info("Permissions granted: ${permissions.joinToString()}")
    override fun onGranted(permission: String) = AppLogger.info("Permission granted: $permission")
    override fun onNotDeclared(permissions: Array<String>) = AppLogger.warning("Permissions not declared: ${permissions.joinToString()}")
    override fun onShowRationale(permission: String) = AppLogger.info("Permission needs explanation: $permission")
}
