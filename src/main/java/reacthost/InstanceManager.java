/*
 * Creates the React context in stages: startContextCreation starts a named thread that runs a
 * TaskRunnable for this manager, createContext wraps the app Context in a ReactApplicationContext,
 * and setupReactContext marks that context active and publishes it as currentContext. State shared
 * across threads sits in public fields, and only currentContext is volatile.
 */
package reacthost;

import android.content.Context;

import app.runner2.TaskRunnable;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import support.InitParams;

/**
 * Makes the app's React context on its own thread (TaskRunnable kind 27), sets it up on the native
 * modules queue (kind 26) and then starts the pending creation, if any, on the UI thread
 * (MainThreadRunnable kind 23). Failures go to {@link #exceptionHandler}.
 */
public class InstanceManager {
    public final Context context;
    public final NativeModuleCallExceptionHandler exceptionHandler;

    /** Init params of a creation asked for while another one ran. */
    public InitParams pendingInitParams;

    /** The thread making the context; null when none runs. */
    public Thread bundle;

    /** Set while a teardown runs; creation waits on it. */
    public Boolean destroying = false;

    public boolean started;

    /**
     * Volatile, so a thread that reads the context stored by setupReactContext also sees the
     * writes made before it was stored.
     */
    public volatile ReactContext currentContext;

    public InstanceManager(Context context, NativeModuleCallExceptionHandler exceptionHandler) {
        this.context = context;
        this.exceptionHandler = exceptionHandler;
    }

    public void startContextCreation(InitParams initParams) {
        // Each call starts a new thread named create_react_context, passes initParams to its
        // TaskRunnable and replaces bundle with it.
        bundle = new Thread(null, new TaskRunnable(this, 27, initParams), "create_react_context");
        bundle.start();
    }

    /** A new context on the app's context; no JS engine runs the executor or the bundle here. */
    public static ReactContext createContext(InstanceManager manager, JavaScriptExecutor executor, JSBundleLoader loader) {
        // Each call returns a new ReactApplicationContext built from manager.context; the executor
        // and loader do not affect the result.
        return new ReactApplicationContext(manager.context);
    }

    /** Makes the context the manager's current one, with its React instance active. */
    public static void setupReactContext(ReactApplicationContext context, InstanceManager manager) {
        // The flag is set before the volatile write below, so any thread that reads currentContext
        // sees the instance as active.
        context.activeReactInstance = true;
        manager.currentContext = context;
    }
}
