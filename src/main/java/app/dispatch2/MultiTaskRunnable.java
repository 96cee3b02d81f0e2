/*
 * Wraps one deferred action in a Runnable. A constructor stores an untyped target, payload, int
 * argument and kind. run() casts target and payload to the types that kind needs and performs that
 * single action. Kinds 0 to 6 show a toast, queue an intent, post a notification, settle a bottom
 * sheet, deliver or hold an activity result, report an intent-sender failure as a cancelled
 * result, or hook animated nodes to UI events. Any other kind sets a typeface on a text view. The
 * stored objects must match the casts for their kind, or run() throws a ClassCastException.
 */
package app.dispatch2;

import S0.AlarmCommandQueue;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.work.impl.foreground.SystemForegroundService;

import com.facebook.react.animated.NativeAnimatedNodesManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

// kind selects which action run() performs on target, payload and argument.
public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final int argument;

    /**
     * Stores the same fields as the other constructors; only the parameter order differs, with
     * argument before payload.
     */
    public MultiTaskRunnable(Object target, int argument, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    public MultiTaskRunnable(Object target, Object payload, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    // Takes payload before target.
    public MultiTaskRunnable(Object payload, Object target, int argument, int kind, boolean reversed) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(kind) {
            case 0:
                // argument is passed to Toast.makeText as the toast duration, for example
                // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
                Toast.makeText(((ToastModule)target).getReactApplicationContext(), (String)payload, argument).show();
                return;
            // Kind 1 passes the Intent and argument to add on the queue held in payload; here
            // target, not payload, holds the Intent.
            case 1: {
                ((AlarmCommandQueue)payload).add((Intent)target, argument);
                return;
            }
            // Kind 2 posts the Notification in payload under id argument. A later notify with the
            // same id replaces it.
            case 2:
                ((SystemForegroundService)target).mNotificationManager.notify(argument, (Notification)payload);
                return;
            // Kind 3 starts settling the View in payload, with argument as the target state.
            case 3:
                ((BottomSheetBehavior)target).startSettling((View)payload, argument, false);
                return;
            // Kind 4 hands a result that was ready at launch from payload to the registry in
            // target.
            case 4: {
                SynchronousResult result = (SynchronousResult)payload;
                Object parsedResult = result.getValue();
                ActivityResultRegistry registry = (ActivityResultRegistry)target;
                // argument is the key into registry.rcToKey. A missing entry drops the result without storing
                // it.
                int requestCode = argument;
                String key = (String) registry.rcToKey.get(requestCode);
                if (key != null) {
                    d.RegisteredCallback callback = (d.RegisteredCallback) registry.keyToCallback.get(key);
                    // If keyToCallback has no entry for key, control falls through to the
                    // pending-result storage below, the same as an entry whose callback is null.
                    if (callback != null) {
                        d.ActivityResultCallback launcherCallback = callback.callback;
                        if (launcherCallback != null) {
                            // With a launcher callback, the result is delivered only if key was
                            // still in registry.launchedKeys. The removal means a second run for the same key
                            // delivers nothing.
                            if (registry.launchedKeys.remove(key)) {
                                launcherCallback.onActivityResult(parsedResult);
                            }
                            return;
                        }
                    }
                    // Without a callback the result is kept in registry.parsedPendingResults under key, and key is taken
                    // out of registry.pendingResults.
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, parsedResult);
                    return;
                }

                return;
            }
            case 5: {
                // Kind 5 wraps the SendIntentException from payload in an Intent with the
                // intent-sender request action, so whoever receives the result can read the
                // failure from its extras.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)payload);
                ActivityResultRegistry registry = (ActivityResultRegistry)target;
                // The failure is reported as RESULT_CANCELED for request code argument, through
                // the registry's usual dispatch.
                registry.dispatchResult(argument, Activity.RESULT_CANCELED, putExtra);
                return;
            }
            case 6: {
                NativeAnimatedNodesManager nodesManager = (NativeAnimatedNodesManager)target;
                ReactApplicationContext context = nodesManager.mReactApplicationContext;
                int uiManagerType = argument;
                // A null UIManager for uiManagerType means no event is dispatched and neither flag is
                // set.
                UIManager uiManagerModule = UIManagerHelper.getUIManager(context, uiManagerType, true);
                if (uiManagerModule != null) {
                    EventDispatcher eventDispatcher = (EventDispatcher)uiManagerModule.getEventDispatcher();
                    NativeAnimatedNodesManager listener = (NativeAnimatedNodesManager)payload;
                    // The listener is added before the flag is set, so a flag marks only a type
                    // whose dispatcher received the listener.
                    eventDispatcher.addListener(listener);
                    // A uiManagerType of 2 sets mEventListenerInitializedForFabric; any other type sets
                    // mEventListenerInitializedForNonFabric.
                    if (uiManagerType == 2) {
                        nodesManager.mEventListenerInitializedForFabric = true;
                    }
                    else  {
                        nodesManager.mEventListenerInitializedForNonFabric = true;
                    }
                }
                return;
            }
            // Any kind outside 0 to 6 treats target as the Typeface and argument as the style
            // constant, such as Typeface.BOLD, and applies both to the TextView in payload.
            default: {
                Typeface typeface = (Typeface)target;
                int style = argument;
                TextView tv = (TextView)payload;
                tv.setTypeface(typeface, style);
                return;
            }
        }
    }
}
