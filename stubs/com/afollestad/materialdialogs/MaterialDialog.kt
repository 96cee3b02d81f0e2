// Stands in for material-dialogs' MaterialDialog: a Dialog with an icon, a title, its view (the
// message), a custom view and positive / negative buttons (android.R.id.button1 / button2). Show
// listeners run once it is shown; positive listeners, in the order given, when its button is
// tapped, which then closes it. The companion holds the static forms of title and positiveButton.
package com.afollestad.materialdialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.afollestad.materialdialogs.internal.main.DialogLayout

class MaterialDialog(val windowContext: Context) : Dialog(windowContext) {
    val body = LinearLayout(windowContext).apply { orientation = LinearLayout.VERTICAL }
    var customContent: View? = null
    val view = DialogLayout(windowContext)
    /** The message's typeface; null keeps the text view's own. */
    var bodyFont: Typeface? = null
    val showListeners = mutableListOf<(MaterialDialog) -> Unit>()
    private val positiveListeners = mutableListOf<(MaterialDialog) -> Unit>()
    private val iconView = ImageView(windowContext)
    private val buttons = LinearLayout(windowContext)
    private val positive = button(android.R.id.button1) { positiveListeners.forEach { it(this) } }
    private val negative = button(android.R.id.button2) {}

    init {
        setOnShowListener { showListeners.forEach { it(this) } }
    }

    /** Lays the dialog out: icon, view, then the custom view (added later) and the buttons. */
    fun layOut() {
        body.addView(iconView)
        body.addView(view)
        body.addView(buttons)
        setContentView(body)
    }

    /** A dialog shown without layOut() is laid out first. */
    override fun show() {
        if (body.parent == null) layOut()
        super.show()
    }

    fun icon(res: Int) = apply { iconView.setImageResource(res) }

    /**
     * Sets the Dialog's window title; material-dialogs writes the title into its own title view
     * instead.
     */
    fun title(res: Int) = apply { setTitle(res) }

    fun positiveButton(res: Int? = null, click: ((MaterialDialog) -> Unit)? = null) = apply {
        res?.let(positive::setText)
        click?.let(positiveListeners::add)
    }

    /**
     * Takes no click; material-dialogs' negativeButton also accepts one and runs it when the
     * button is tapped.
     */
    fun negativeButton(res: Int? = null) = apply { res?.let(negative::setText) }

    private fun button(id: Int, action: () -> Unit) = Button(windowContext).apply {
        this.id = id
        setOnClickListener { action(); dismiss() }
        buttons.addView(this)
    }

    companion object {
        fun setTitle(dialog: MaterialDialog, res: Int) = dialog.title(res)

        /** positiveButton(res, click), with click dropped when [defaults] has bit 4 (left at its default). */
        fun setPositiveButton(dialog: MaterialDialog, res: Int?, click: ((MaterialDialog) -> Unit)?, defaults: Int) =
            dialog.positiveButton(res, click.takeIf { defaults and 4 == 0 })
    }
}
