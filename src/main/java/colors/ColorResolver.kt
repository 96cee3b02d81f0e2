/*
 * A thin static wrapper over Context.getColor.
 */
package colors

import android.content.Context

object ColorResolver {
    /** The colour resource [id] in [context]'s theme. */
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
