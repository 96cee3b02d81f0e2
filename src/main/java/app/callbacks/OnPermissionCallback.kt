/*
 * Maps PermissionCallback's four events one to one onto screen-facing methods. Granted, rationale,
 * not declared and all granted become pre-granted, need explanation, declined and granted.
 */
package app.callbacks

import callbacks.PermissionCallback

/** A screen's permission outcomes, fed from PermissionHelper's callbacks. */
interface OnPermissionCallback : PermissionCallback {
    fun onPermissionPreGranted(permission: String?)
    fun onPermissionNeedExplanation(permission: String?)
    fun onPermissionDeclined(permissions: Array<out String?>?)
    fun onPermissionGranted(permissions: Array<out String?>?)

    override fun onGranted(permission: String) = onPermissionPreGranted(permission)
    override fun onShowRationale(permission: String) = onPermissionNeedExplanation(permission)
    /**
     * Permissions that were not declared are reported through the declined method.
     */
    override fun onNotDeclared(permissions: Array<String>) = onPermissionDeclined(permissions)
    override fun onAllGranted(permissions: Array<String>) = onPermissionGranted(permissions)
}
