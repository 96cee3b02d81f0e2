// Stands in for androidx.fragment's FragmentManager: enqueued actions wait in pendingActions until
// execPendingActions(allowStateLoss) runs them, those they enqueue included.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    /** Runs the pending actions in order; true if there were any. */
    public boolean execPendingActions(boolean allowStateLoss) {
        // Ignores allowStateLoss; androidx throws here after state is saved unless it is true.
        boolean didSomething = false;
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }
}
