/*
 * Three variants answer whether a permission rationale should be shown, each asking a different
 * system object; the first two throw on a null activity.
 */
package compat

import android.app.Activity
import android.os.Build

/** Whether to explain a permission before asking for it, on API 32 and later. */
object RationaleApi32 {
    fun shouldShow(activity: Activity?, permission: String) = activity!!.shouldShowRequestPermissionRationale(permission)
}

/** The same on API 31, asked of the package manager. */
object RationaleApi31 {
    fun shouldShow(activity: Activity?, permission: String) =
        activity!!.application.packageManager.shouldShowRequestPermissionRationale(permission)
}

/** The same before API 31; never before runtime permissions (API 23). */
object RationaleLegacy {
    /**
     * The SDK check comes first, so below API 23 the result is false and the activity, even a null
     * one, is never touched.
     */
    fun shouldShow(activity: Activity?, permission: String) =
        Build.VERSION.SDK_INT >= 23 && activity!!.shouldShowRequestPermissionRationale(permission)
}
