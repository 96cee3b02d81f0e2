/*
 * A single-method contract for changing a view and reporting whether the change took effect.
 */
package view;

import android.view.View;

/** A change applied to a view; true when it was applied. */
public interface ViewCommand {
    /**
     * Returns false when the change was not applied to this view.
     */
    boolean applyState(View view);
}
