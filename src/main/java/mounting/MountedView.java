/*
 * Ties a mounted view to its manager and root flag, which are fixed at construction. Only
 * eventEmitter can change later, and it stays null until assigned.
 */
package mounting;

import android.view.View;

import com.facebook.react.fabric.events.EventEmitterWrapper;
import com.facebook.react.uimanager.ViewManager;

/** One view mounted on a surface: the view, the manager that made it and its event emitter. */
public class MountedView {
    public final View view;
    public final ViewManager viewManager;
    public final boolean isRoot;
    public EventEmitterWrapper eventEmitter;

    public MountedView(View view, ViewManager viewManager, boolean isRoot) {
        this.view = view;
        this.viewManager = viewManager;
        this.isRoot = isRoot;
    }
}
