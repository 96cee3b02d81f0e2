/*
 * Delegates every Menu call to items, by default the menu of a throwaway PopupMenu, and counts
 * nested suspensions.
 */
package menus

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.PopupMenu

/**
 * A panel's options menu, kept in a platform menu. Between suspendUpdates() and resumeUpdates()
 * changes are batched: [onItemsChanged] hears of them once, when the last batch resumes.
 */
class PanelMenu(context: Context, items: Menu = PopupMenu(context, View(context)).menu) : Menu by items {
    @JvmField var onItemsChanged: Runnable? = null
    private var suspended = 0

    fun suspendUpdates() {
        suspended++
    }

    fun resumeUpdates() {
        // Decrements first, so with two nested suspends only the second resume, reaching 0, runs
        // the callback. With no callback set, nothing runs.
        if (--suspended == 0) onItemsChanged?.run()
    }
}
