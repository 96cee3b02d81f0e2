package Y2;

import app.giphy2.GifCallback;

/** A GIF view's callback that hands its load results to the listener r (an M4.b_2). */
public final class m_2 implements GifCallback {
    public final Object r;

    public m_2(Object r) {
        this.r = r;
    }
}
