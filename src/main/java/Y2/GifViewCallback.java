/*
 * Keeps the GIF view's listener only as an Object reference, set once in the constructor.
 */
package Y2;

import app.giphy2.GifCallback;

/** A GIF view's callback that hands its load results to the listener (an M4.MediaLoadListener). */
public final class GifViewCallback implements GifCallback {
    public final Object listener;

    public GifViewCallback(Object listener) {
        this.listener = listener;
    }
}
