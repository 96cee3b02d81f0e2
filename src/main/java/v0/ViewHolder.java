/*
 * An abstract base that keeps one final item view for each list row.
 */
package v0;

import android.view.View;

/** A row of a list: the view it holds. */
public abstract class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
