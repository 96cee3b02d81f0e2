/*
 * Gives every callback an empty body, so a subclass overrides only the load outcome it needs.
 */
package A2;

import android.graphics.drawable.Animatable;

/**
 * Listens to an image load: onFinalImageSet when the final image is set, onFailure when it fails.
 * Both do nothing here.
 */
public abstract class ImageLoadListener {
    public void onFinalImageSet(String id, f3.ImageInfo imageInfo, Animatable animatable) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
