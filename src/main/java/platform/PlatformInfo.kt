/*
 * Reads the device API level anew each time sdkInt is read.
 */
package platform

import android.os.Build

object PlatformInfo {
    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
