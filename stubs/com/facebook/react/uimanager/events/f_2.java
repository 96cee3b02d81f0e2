// Stand-in for React Native's event-dispatch frame callback (obfuscated f_2): c is set while a frame
// is posted for it, d stops it, e is the dispatcher (g_2 or h) it serves. Each frame clears c so the
// next event posts again and, unless stopped, dispatches the queued events once (counted in
// framesDispatched).
package com.facebook.react.uimanager.events;

import android.view.Choreographer;

public class f_2 implements Choreographer.FrameCallback {
    public boolean c;
    public boolean d;
    public final Object e;
    public int framesDispatched;

    public f_2(Object dispatcher) {
        this.e = dispatcher;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        c = false;
        if (!d) {
            framesDispatched++;
        }
    }
}
