/*
 * One method per outcome, each called with the permission or permissions it concerns.
 */
package callbacks

/** What PermissionHelper reports about a permission request. */
interface PermissionCallback {
    fun onAllGranted(permissions: Array<String>)
    fun onGranted(permission: String)
    fun onNotDeclared(permissions: Array<String>)
    fun onShowRationale(permission: String)
}
