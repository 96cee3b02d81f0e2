/*
 * Holds the reflection lookup result and whether that lookup has already been tried.
 */
package widgets

import java.lang.reflect.Method

/** The View.computeFitSystemWindows method found by reflection, looked up once ([initialized]). */
object ViewUtilsState {
    @JvmField
    var initialized = false

    @JvmField
    var computeFitSystemWindowsMethod: Method? = null
}
