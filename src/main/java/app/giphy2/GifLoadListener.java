/*
 * Relays image-load outcomes for one GifView. A final image goes straight to the view. A failure
 * is logged, and if the view has a callback, that callback's listener is told the media did not
 * load.
 */
package app.giphy2;

import android.graphics.drawable.Animatable;

import com.giphy.sdk.ui.views.GifView;

public final class GifLoadListener extends A2.ImageLoadListener {
    public final GifView view;

    public GifLoadListener(GifView view) {
        this.view = view;
    }

    @Override
    public final void onFinalImageSet(String id, f3.ImageInfo imageInfo, Animatable animatable) {
        this.view.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public final void onFailure(String id, Throwable throwable) {
        // A null id is logged as an empty suffix instead of the text null.
        timber.log.Timber.Forest.e("Failed to load media: ".concat((id == null) ? "" : id), new Object[0]);
        if (throwable != null) throwable.printStackTrace();
        GifCallback listener = this.view.getGifCallback();
        if (listener != null) {
            M4.MediaLoadListener gvListener = (M4.MediaLoadListener) ((Y2.GifViewCallback) listener).listener;
            gvListener.onMediaLoaded(false);
        }
    }
}
