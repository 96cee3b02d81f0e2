/*
 * Hands a permission request to the activity; a null activity throws at the !! before anything is
 * asked.
 */
package compat

import android.app.Activity

/** Asks the system to show its permission dialog; the answer comes to the activity under requestCode. */
object PermissionRequester {
    fun request(activity: Activity?, permissions: Array<String>, requestCode: Int) =
        activity!!.requestPermissions(permissions, requestCode)
}
