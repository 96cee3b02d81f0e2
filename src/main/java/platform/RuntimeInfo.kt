/*
 * Captures the device API level once, when the object is initialised.
 */
package platform

import android.os.Build

object RuntimeInfo {
    val level = Build.VERSION.SDK_INT
}
