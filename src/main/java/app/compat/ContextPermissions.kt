/*
 * Checks a permission against this process's own pid and uid; isGranted turns the result into a
 * boolean.
 */
package app.compat

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/** Whether this process holds a permission (PERMISSION_GRANTED or PERMISSION_DENIED). */
object ContextPermissions {
    /**
     * A null context throws NullPointerException through the !! operator.
     */
    fun checkSelfPermission(context: Context?, permission: String): Int =
        context!!.checkPermission(permission, Process.myPid(), Process.myUid())

    fun isGranted(context: Context, permission: String) =
        checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
