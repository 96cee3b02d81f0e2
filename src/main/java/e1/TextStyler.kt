package e1

import android.content.Context

/** Styles text for a [context]. */
open class TextStyler(@JvmField val context: Context)
