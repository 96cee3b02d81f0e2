/*
 * Holds a list item's views: badge, title, icon and background drawable. The constructor leaves
 * them null for the caller to assign.
 */
package app.giphy2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MediaViewHolder extends v0.ViewHolder {
    public ImageView badge;
    public TextView title;
    public GradientDrawable background;
    public ImageView icon;

    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
