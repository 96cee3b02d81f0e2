/*
 * Function object that inflates the network-state row into a new view holder whose retry action
 * starts as the no-op action.
 */
package network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nordebex.app.R
import items.ItemSpec

object NetworkStateItemFactory : (ViewGroup, ItemSpec) -> NetworkStateViewHolder {
    override operator fun invoke(viewGroup: ViewGroup, spec: ItemSpec): NetworkStateViewHolder {
        // layout resource id
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.network_state_item, viewGroup, false)
        return NetworkStateViewHolder(view).apply {
            retryAction = NoOpRetryAction
        }
    }
}
