/*
 * Packs many small deferred actions into one Runnable: kind selects a branch in run, and target is
 * the object that branch casts and acts on. A kind must therefore be paired with a target of the
 * matching type, or run throws ClassCastException. Most branches touch drawer, bottom sheet,
 * fragment, menu, event dispatch or React Native mounting state. Others run one queued worker
 * task, notify task listeners or time out an RPC request. Case 13 reposts this same instance, and
 * any kind outside 0 to 28 falls to the background timer event.
 */
package task.runner;

import actionbar.ToolbarActionHost;

import app.runner2.TaskRunnable;

import support.InitParams;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.facebook.imagepipeline.producers.PostprocessorProducer.PostprocessorConsumer;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.fabric.events.EventEmitterWrapper;
import com.facebook.react.modules.debug.DevSettingsModule;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.RootView;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.EventDispatcherImpl;
import com.facebook.react.uimanager.events.FabricEventDispatcher;
import com.facebook.react.uimanager.events.ScheduleDispatchFrameCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ocetnik.timer.BackgroundTimerModule;
import com.oney.WebRTCModule.ModuleStep;

import deferred.DeferredAction;

import dragging.DragHelper;

import drawables.AnimatedContainerDrawable;

import drawer.DrawerContainer;
import drawer.DrawerDragCallback;
import drawer.DrawerLayoutParams;

import executors.BoundedExecutor;

import frames.FrameScheduler;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;

import logging.Log2;

import menus.PanelMenu;

import mounting.MountedView;
import mounting.SurfaceMounter;

import okhttp3.Call;

import popup.DropDownList;

import reacthost.HostRootView;
import reacthost.InstanceManager;
import reacthost.ModulePackage;

import refs.SharedRef;

import rpc.RpcRequest;

import sheet.SettleRunnable;

import tasks.ResultListener;
import tasks.ResultTask;
import tasks.TaskResult;

/**
 * Runnable whose action is chosen by {@link #kind}.
 */
public final class MainThreadRunnable implements Runnable {
    /**
     * Selects the branch taken in run; it is fixed at construction.
     */
    public final int kind;
    public final Object target;

    /**
     * General form: the caller supplies both the target and its kind, as ProducerTask does with
     * kind 0.
     */
    public MainThreadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores the package array as target under kind 24.
     */
    public MainThreadRunnable(ModulePackage[] jsPackages, ReactApplicationContext reactContext) {
        this.kind = 24;
        this.target = jsPackages;
    }

    /**
     * Stores the root view as target under kind 25.
     */
    public MainThreadRunnable(int unused, RootView view) {
        this.kind = 25;
        this.target = view;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Posted by ProducerTask.onCancellationRequested() when called on the main looper. The call held in
            // that task's argument is then cancelled on the cancellation executor instead.
            case 0:
                ((Call) ((ProducerTask) this.target).argument).cancel();
                return;
            case 1:
                ((Callback) this.target).invoke(new Object[]{true});
                return;
            // Makes a closed drawer peek out by the drag helper's edge size, then cancels the
            // children's touches.
            case 2:
                DrawerDragCallback v = (DrawerDragCallback) this.target;
                int minDrawerMargin = v.dragHelper.edgeSize;
                boolean leftDrawer = v.gravity == Gravity.LEFT;
                DrawerContainer fl = v.container;
                View child;
                int i;
                // i becomes the drawer's peek position. For a left drawer 300 px wide with an edge
                // of 20, i = -300 + 20 = -280, leaving 20 px visible; for a right drawer in a 1080
                // px container, i = 1080 - 20 = 1060.
                if (leftDrawer) {
                    child = fl.findDrawer(Gravity.LEFT);
                    if (child != null) {
                        i = -child.getWidth();
                    } else {
                        i = 0;
                    }
                    i += minDrawerMargin;
                } else {
                    child = fl.findDrawer(Gravity.RIGHT);
                    i = fl.getWidth() - minDrawerMargin;
                }
                if (child != null) {
                    // Only a drawer that sits further out than that peek position is moved, and
                    // only when getLockMode returns 0.
                    if ((leftDrawer && child.getLeft() < i) || (!leftDrawer && child.getLeft() > i)) {
                        if (fl.getLockMode(child) == 0) {
                            DrawerLayoutParams lp = (DrawerLayoutParams) child.getLayoutParams();
                            v.dragHelper.slideViewTo(child, i, child.getTop());
                            lp.isPeeking = true;
                            fl.invalidate();
                            // i is reused to hold the opposite gravity, so peeking one drawer
                            // closes the other.
                            if (v.gravity == Gravity.LEFT) {
                                i = Gravity.RIGHT;
                            } else {
                                i = Gravity.LEFT;
                            }

                            if ((child = fl.findDrawer(i)) != null) {
                                fl.closeDrawer(child);
                            }

                            // childrenCanceledTouch makes the ACTION_CANCEL broadcast happen once;
                            // the synthetic event is recycled after every child has received it.
                            if (!fl.childrenCanceledTouch) {
                                long now = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                                int childCount = fl.getChildCount();

                                for (i = 0; i < childCount; ++i) {
                                    fl.getChildAt(i).dispatchTouchEvent(cancelEvent);
                                }

                                cancelEvent.recycle();
                                fl.childrenCanceledTouch = true;
                            }

                            return;
                        }
                    }
                }

                return;
            case 3:
                SettleRunnable w = (SettleRunnable) this.target;
                // isPosted is cleared at the start of each run, before any repost.
                w.isPosted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) w.behavior;
                DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                // Reposts while the drag helper is still settling. Otherwise it applies the target
                // state, but only when the sheet's state is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    w.repost(w.targetState);
                } else if (bottomSheetBehavior.state == 2) {
                    bottomSheetBehavior.setStateInternal(w.targetState);
                }
                return;
            case 4:
                // The view transition is ended on the container before the effect is reported
                // complete.
                androidx.fragment.app.AnimationEndStep step = (androidx.fragment.app.AnimationEndStep) this.target;
                step.container.endViewTransition(step.viewToAnimate);
                step.effect.completeSpecialEffect();
                return;
            case 5:
                // Reports the dismissal to the fragment's own dismiss listener, passing its
                // dialog.
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            case 6:
                ((FragmentManager) this.target).execPendingActions(true);
                return;
            case 7:
                Object oldValue;
                // mPendingData is swapped for NOT_SET while holding mDataLock, and setValue is then
                // called without holding the lock.
                synchronized (((LiveData) this.target).mDataLock) {
                    oldValue = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(oldValue);
                return;
            case 8:
                PostprocessorConsumer consumer = (PostprocessorConsumer) this.target;
                SharedRef oldImageRef;
                int oldStatusFlags;
                // The reference is detached under the lock so it is handled once. It is closed in
                // finally even if doPostprocessing throws, and clearRunningAndStartIfDirty runs
                // whether or not it was valid.
                synchronized (consumer) {
                    oldImageRef = consumer.sourceImageRef;
                    // The status flags are read together with the reference, so postprocessing
                    // uses the flags that belonged to that image.
                    oldStatusFlags = consumer.status;
                    consumer.sourceImageRef = null;
                    consumer.isDirty = false;
                }

                if (SharedRef.isValid(oldImageRef)) {
                    try {
                        PostprocessorConsumer.doPostprocessing(
                                consumer, oldImageRef, oldStatusFlags);
                    } finally {
                        SharedRef.closeSafely(oldImageRef);
                    }
                }
                PostprocessorConsumer.clearRunningAndStartIfDirty(consumer);
                return;
            case 9:
                ((DevSettingsModule) this.target).mDevSupportManager.handleReloadJS();
                return;
            case 10:
                ScheduleDispatchFrameCallback fabricFrameCallback = (ScheduleDispatchFrameCallback) this.target;
                // While mIsPosted is true, repeated runs post no further frame callback; case 12
                // does the same for EventDispatcherImpl.
                if (!fabricFrameCallback.mIsPosted) {
                    fabricFrameCallback.mIsPosted = true;
                    FrameScheduler.getInstance().postFrameCallback(4, ((FabricEventDispatcher) fabricFrameCallback.dispatcher).mCurrentFrameCallback);
                }
                return;
            case 11:
                EventDispatcherImpl dispatcher = (EventDispatcherImpl) this.target;
                // Asserts the UI thread before setting mShouldStop on the current frame callback.
                UiThreadUtil.assertOnUiThread();
                dispatcher.mCurrentFrameCallback.mShouldStop = true;
                return;
            case 12:
                ScheduleDispatchFrameCallback frameCallback = (ScheduleDispatchFrameCallback) this.target;
                if (!frameCallback.mIsPosted) {
                    frameCallback.mIsPosted = true;
                    FrameScheduler.getInstance().postFrameCallback(4, ((EventDispatcherImpl) frameCallback.dispatcher).mCurrentFrameCallback);
                }
                return;
            case 13:
                com.kaopiz.kprogresshud.SpinView spinView = (com.kaopiz.kprogresshud.SpinView) this.target;
                // Advances 30 per tick and wraps below 360, so 350 becomes 20. Reposts itself
                // every mFrameTime ms while mNeedToUpdateView is set.
                spinView.mRotateDegrees += 30.0F;
                spinView.mRotateDegrees = (spinView.mRotateDegrees < 360.0D) ? spinView.mRotateDegrees : (spinView.mRotateDegrees - 360.0F);
                spinView.invalidate();
                if (spinView.mNeedToUpdateView) {
                    spinView.postDelayed(this, spinView.mFrameTime);
                }
                return;
            case 14:
                ((ModuleStep) this.target).perform();
                return;
            case 15:
                BoundedExecutor executor = (BoundedExecutor) this.target;
                try {
                    // Each run takes at most one task from the queue. The finally block then gives
                    // up this worker's count and starts another worker while work remains, even if
                    // the task threw.
                    Runnable task = executor.workQueue.poll();
                    if (task != null) {
                        task.run();
                    } else {
                        Log2.log(executor.name, BoundedExecutor.class, "%s: Worker has nothing to run");
                    }
                } finally {
                    // decrementAndGet returns the count left after this worker; for example 3
                    // becomes 2, which is the number the log line reports.
                    int numWorkers = executor.pendingWorkers.decrementAndGet();
                    if (!executor.workQueue.isEmpty()) {
                        executor.startWorkerIfNeeded();
                    } else {
                        Log2.logFormat(BoundedExecutor.class, "%s: worker finished; %d workers left", executor.name, numWorkers);
                    }

                }

                return;
            case 16:
                // Rebuilds the options menu from the window callback.
                ToolbarActionHost u = (ToolbarActionHost) this.target;
                Window.Callback cb = u.windowCallback;
                Menu menu = u.getMenu();
                PanelMenu realMenu;
                if (menu instanceof PanelMenu) {
                    realMenu = (PanelMenu) menu;
                } else {
                    realMenu = null;
                }

                if (realMenu != null) {
                    // Updates are suspended so that clearing and refilling the menu happen without
                    // intermediate updates. resumeUpdates in finally restores them even if the
                    // callback throws.
                    realMenu.suspendUpdates();
                }

                try {
                    menu.clear();
                    // If onCreatePanelMenu or onPreparePanel returns false, the menu is cleared
                    // again and left empty.
                    if (!cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)) {
                        menu.clear();
                    } else if (!cb.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (realMenu != null) {
                        realMenu.resumeUpdates();
                    }

                }

                return;
            case 17:
                DeferredAction l = (DeferredAction) this.target;
                l.perform();
                return;
            case 18:
                AnimatedContainerDrawable j = (AnimatedContainerDrawable) this.target;
                // After advancing the animation, the drawable invalidates itself so the new frame
                // is drawn.
                j.animate(true);
                j.invalidateSelf();
                return;
            case 19:
                ResultTask resultTask = (ResultTask) this.target;
                // Nothing happens until a result has been set.
                if (resultTask.result == null) {
                    return;
                }
                TaskResult result = resultTask.result;
                Object value = result.value;
                // A non-null value goes to the success listeners; a null value takes the failure
                // path and passes result.exception on.
                if (value != null) {
                    synchronized (resultTask) {
                        // Listeners are called over a copy of the list while holding the task's
                        // lock, so a listener that adds or removes listeners does not disturb this
                        // loop.
                        for (Object listener : new ArrayList<Object>(resultTask.successListeners)) {
                            ((ResultListener) listener).onResult(value);
                        }
                    }
                } else {
                    ResultTask.notifyFailure(resultTask, result.exception);
                }
                return;
            case 20:
                DropDownList list = (DropDownList) this.target;
                // pendingRunnable is cleared before the drawable state is refreshed.
                list.pendingRunnable = null;
                list.drawableStateChanged();
                return;
            case 21:
                SearchView.SearchAutoComplete s = (SearchView.SearchAutoComplete) this.target;
                // mHasPendingShowSoftInputRequest marks a pending keyboard request; the keyboard is
                // shown once and the flag is cleared.
                if (s.mHasPendingShowSoftInputRequest) {
                    ((InputMethodManager) s.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(s, 0);
                    s.mHasPendingShowSoftInputRequest = false;
                }
                return;
            case 22:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 23:
                TaskRunnable p = (TaskRunnable) this.target;
                InstanceManager manager = (InstanceManager) p.target;
                // Context creation starts at most once for a given set of pending params, since
                // they are cleared right after.
                InitParams initParams = manager.pendingInitParams;
                if (initParams != null) {
                    manager.startContextCreation(initParams);
                    manager.pendingInitParams = null;
                }
                return;
            case 24:
                for (ModulePackage implementation : (ModulePackage[]) this.target) {
                    ;
                }
                return;
            case 25:
                HostRootView host = (HostRootView) this.target;
                // Gives the root view a fresh JSTouchDispatcher bound to it.
                host.touchHandler = new JSTouchDispatcher(host);
                return;
            case 26:
                // Completes the request with a TIMEOUT IOException; the warning is logged only
                // when trySetException returns true.
                IOException exception = new IOException("TIMEOUT");
                if (((RpcRequest) this.target).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 27:
                SurfaceMounter e = (SurfaceMounter) this.target;

                // Tears down every mounted view: each event emitter is destroyed and dropped, and
                // each non-root view is handed back to its view manager.
                Collection<MountedView> collection = e.viewStates.values();
                for (MountedView state : collection) {
                    EventEmitterWrapper eventEmitter = state.eventEmitter;
                    if (eventEmitter != null) {
                        eventEmitter.destroy();
                        state.eventEmitter = null;
                    }
                    if (!state.isRoot) {
                        ViewManager viewManager = state.viewManager;
                        if (viewManager != null) {
                            viewManager.onDropViewInstance(state.view);
                        }
                    }
                }
                // retiredTags keeps the key set view of the old map, which stays readable after
                // the viewStates field is nulled.
                e.retiredTags = ((AbstractMap) e.viewStates).keySet();
                e.viewStates = null;
                e.rootView = null;
                e.mountItemExecutor = null;
                e.viewManagerRegistry = null;
                e.pendingTags.clear();
                return;
            case 28:
                // Clicks the end icon, then snaps its drawables to their current state
                // without animating.
                View endIcon = ((TextInputLayout) this.target).endLayout.endIconView;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            default:
                // Every kind not handled above, including negative ones, sends the backgroundTimer
                // event.
                com.ocetnik.timer.BackgroundTimerModule x = (BackgroundTimerModule) this.target;
                x.sendEvent(x.reactContext, "backgroundTimer");
                return;
        }
    }
}
