package app.runner

import android.content.Context
import android.widget.FrameLayout

/** The host view that holds a pager. */
class PagerContainer(context: Context) : FrameLayout(context)
