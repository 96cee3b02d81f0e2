// Stands in for androidx.fragment's FragmentManager (shrunk name): enqueued actions wait in
// pendingActions until y(allowStateLoss) runs them, those they enqueue included.
package androidx.fragment.app;

import java.util.ArrayList;

public class J_2 {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    /** Runs the pending actions in order; true if there were any. */
    public boolean y(boolean allowStateLoss) {
        boolean didSomething = false;
        while (!pendingActions.isEmpty()) {
            pendingActions.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }
}
