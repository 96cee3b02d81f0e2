/*
 * Adapter contract: itemCount sizes the list, createHolder makes a holder for a view type, and
 * bindHolder fills a holder with the item at a position.
 */
package recycler

import android.view.ViewGroup

/** Feeds a list: how many items, a holder per view type, and binding an item into a holder. */
abstract class ItemAdapter {
    abstract fun itemCount(): Int

    abstract fun createHolder(parent: ViewGroup, viewType: Int): ItemHolder

    abstract fun bindHolder(holder: ItemHolder, position: Int)
}
