package recycler

import android.view.View

/** Holds the view shown for one item of an [ItemAdapter]. */
open class ItemHolder(val itemView: View)
