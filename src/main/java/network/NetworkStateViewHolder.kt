/*
 * retryAction is lateinit, so reading it before assignment throws.
 */
package network

import android.view.View

/** Holds the list row that shows a load's state, and what its retry does. */
class NetworkStateViewHolder(val itemView: View) {
    lateinit var retryAction: () -> Unit
}
