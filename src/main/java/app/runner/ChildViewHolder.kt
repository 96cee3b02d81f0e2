package app.runner

import android.view.View
import recycler.ItemHolder

/** Holder of a [ChildViewAdapter] item: its container view. */
class ChildViewHolder(val view: View) : ItemHolder(view)
