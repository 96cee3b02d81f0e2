/*
 * Holds one surface's mounting state as public fields, set up from the constructor's three
 * arguments.
 */
package mounting;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Mounts the views of one React surface: viewStates by tag, made by the managers in
 * viewManagerRegistry (by name), with mount items run on mountItemExecutor; pendingTags are views
 * still waiting to be attached. After teardown only retiredTags, the tags the surface had, is left.
 */
public class SurfaceMounter {
    /**
     * A ConcurrentHashMap, which allows concurrent access and throws on a null key or value.
     */
    public Map<Integer, MountedView> viewStates = new ConcurrentHashMap<>();
    /**
     * Null until assigned; nothing here sets it.
     */
    public Set<Integer> retiredTags;
    /**
     * Unlike viewStates, a plain HashSet without its own synchronization.
     */
    public final Set<Integer> pendingTags = new HashSet<>();
    public View rootView;
    public Executor mountItemExecutor;
    public Map<String, ViewManager> viewManagerRegistry;

    public SurfaceMounter(View rootView, Executor mountItemExecutor, Map<String, ViewManager> viewManagerRegistry) {
        this.rootView = rootView;
        this.mountItemExecutor = mountItemExecutor;
        this.viewManagerRegistry = viewManagerRegistry;
    }
}
