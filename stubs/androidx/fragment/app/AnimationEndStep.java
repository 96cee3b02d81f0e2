// Stands in for androidx.fragment's end-of-animation step: container lets go of the view
// viewToAnimate it kept during its exit transition, and effect is the special effect that then
// completes.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public final class AnimationEndStep {
    public final ViewGroup container;
    public final View viewToAnimate;
    public final Effect effect;

    public AnimationEndStep(ViewGroup container, View viewToAnimate, Effect effect) {
        this.container = container;
        this.viewToAnimate = viewToAnimate;
        this.effect = effect;
    }

    /** A fragment's special effect (an animation or transition) and whether it is complete. */
    public static final class Effect {
        public boolean complete;

        public void completeSpecialEffect() {
            complete = true;
        }
    }
}
