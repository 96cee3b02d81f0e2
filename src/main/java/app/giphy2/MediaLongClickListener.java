/*
 * On a long press, shows the media view's actions popup anchored below the view. It returns true
 * so the press counts as handled.
 */
package app.giphy2;

import android.view.View;

import com.giphy.sdk.ui.views.GPHMediaView;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final GPHMediaView media;

    public MediaLongClickListener(GPHMediaView media) {
        this.media = media;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        media.getMediaActionsView().showAsDropDown(media);
        return true;
    }
}
