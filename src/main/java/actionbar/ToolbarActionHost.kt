/*
 * Keeps a PanelMenu built for the given context, together with the window callback that fills it;
 * getMenu exposes that menu.
 */
package actionbar

import android.content.Context
import android.view.Menu
import android.view.Window
import menus.PanelMenu

/**
 * The action bar a toolbar provides: its options menu is rebuilt through [windowCallback] (panel 0)
 * by MainThreadRunnable(this, 16).
 */
class ToolbarActionHost(context: Context, @JvmField val windowCallback: Window.Callback) {
    private val menu = PanelMenu(context)

    fun getMenu(): Menu = menu
}
