package gphui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView

/** A channel's profile sheet; its description shows three lines until expanded. */
class UserProfileInfoDialog(context: Context) {
    val userProfileInfoDialogBinding = Binding(context)

    class Binding(context: Context) {
        val channelDescription = TextView(context).apply { maxLines = 3 }
        val body: View = NestedScrollView(context).apply { addView(channelDescription) }
    }
}
