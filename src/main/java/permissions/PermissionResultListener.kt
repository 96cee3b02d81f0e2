/*
 * Single-method callback: both array arguments may be null, and the Boolean reports whether the
 * result was handled.
 */
package permissions

/** Told of the answer to a runtime permission request; true when it was handled. */
interface PermissionResultListener {
    fun onRequestPermissionsResult(p0: Int, p1: Array<String>?, p2: IntArray?): Boolean
}
