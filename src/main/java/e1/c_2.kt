package e1

import android.content.Context

/** Styles text for a context ([H]). */
open class c_2(@JvmField val H: Context)
