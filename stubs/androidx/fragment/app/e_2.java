// Stands in for androidx.fragment's end-of-animation step (shrunk name): container b lets go of the
// view c it kept during its exit transition, and d is the special effect that then completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class e_2 {
    public final ViewGroup b;
    public final View c;
    public final Effect d;

    public e_2(ViewGroup b, View c, Effect d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** A fragment's special effect (an animation or transition); d() marks it complete. */
    public static final class Effect {
        public boolean complete;

        public void d() {
            complete = true;
        }
    }
}
