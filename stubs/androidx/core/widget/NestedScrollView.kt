// Stands in for androidx.core's NestedScrollView (an AAR): a scrolling frame.
package androidx.core.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * Does no scrolling, unlike androidx.core's.
 */
open class NestedScrollView(context: Context) : FrameLayout(context)
