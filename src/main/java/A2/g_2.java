package A2;

import android.graphics.drawable.Animatable;

/** Listens to an image load: l when the final image is set, o when it fails. Both do nothing here. */
public abstract class g_2 {
    public void l(String id, f3.e_2 imageInfo, Animatable animatable) {
    }

    public void o(String id, Throwable throwable) {
    }
}
