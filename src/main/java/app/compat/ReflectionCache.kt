/*
 * The method is looked up once, when the object is first used; later reads reuse the stored Method
 * or null.
 */
package app.compat

import android.content.SharedPreferences
import java.lang.reflect.Method

/** SharedPreferences.Editor.apply looked up once; null where it cannot be found. */
object ReflectionCache {
    val applyMethod: Method? = try {
        SharedPreferences.Editor::class.java.getMethod("apply")
    } catch (e: NoSuchMethodException) {
        null
    }
}
