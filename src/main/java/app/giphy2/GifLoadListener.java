package app.giphy2;

import android.graphics.drawable.Animatable;

import com.giphy.sdk.ui.views.GifView;

public final class GifLoadListener extends A2.g_2 {
    public final GifView view;

    public GifLoadListener(GifView view) {
        this.view = view;
    }

    @Override
    public final void l(String id, f3.e_2 imageInfo, Animatable animatable) {
        // A successful load is forwarded unchanged to the view.
        this.view.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public final void o(String id, Throwable throwable) {
        // A null id logs an empty suffix instead of the text "null".
        timber.log.c_2.c.e("Failed to load media: ".concat((id == null) ? "" : id), new Object[0]);
        if (throwable != null) throwable.printStackTrace();
        GifCallback listener = this.view.getGifCallback();
        // With no callback set, the failure is only logged.
        if (listener != null) {
            M4.b_2 gvListener = (M4.b_2) ((Y2.m_2) listener).r;
            gvListener.v(false);
        }
    }
}
