/*
 * Caches typefaces built from font resources, keyed by resource id and style. The lookup and the
 * insert run under the cache's lock, so concurrent callers share one instance per key.
 */
package C

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue

/** Loads font resources. */
object FontLoader {
    /** Fonts loaded so far, by resource id and style. */
    @JvmField
    val cache = HashMap<Long, Typeface>()

    /** The font [id] in [style]; null when [cachedOnly] and it was not loaded before. */
    fun loadFont(context: Context, id: Int, value: TypedValue, style: Int, callback: Any?, requesting: Boolean, cachedOnly: Boolean): Typeface? {
        context.resources.getValue(id, value, true)
        // The id is shifted up 8 bits so that the style fills the low byte: id 5 with style 1
        // gives key 1281.
        val key = id.toLong() shl 8 or style.toLong()
        return synchronized(cache) {
            cache[key] ?: if (cachedOnly) null else Typeface.create(context.resources.getFont(id), style).also { cache[key] = it }
        }
    }
}
