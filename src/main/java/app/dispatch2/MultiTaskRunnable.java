package app.dispatch2;

import S0.j_2;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

import com.facebook.react.animated.u_2;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.modules.toast.ToastModule;
import com.facebook.react.uimanager.events.d_2;
import com.facebook.react.uimanager.x_2;
import com.facebook.react.views.text.p_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

// kind selects which action run() performs on target, payload and argument.
public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final int argument;

    /**
     * The three constructors fill the same four fields and differ only in parameter order.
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
                // argument is passed to Toast.makeText as the duration.
                Toast.makeText(((ToastModule)target).getReactApplicationContext(), (String)payload, argument).show();
                return;
            case 1: {
                j_2 j2 = (j_2)payload;
                j2.a((Intent)target, argument);
                return;
            }
            case 2:
                ((SystemForegroundService)target).A.notify(argument, (Notification)payload);
                return;
            case 3:
                ((BottomSheetBehavior)target).startSettling((View)payload, argument, false);
                return;
            case 4: {
                p_2 result = (p_2)payload;
                Object parsedResult = result.g;
                ActivityResultRegistry g2 = (ActivityResultRegistry)target;
                // argument is the key into g2.rcToKey. A missing entry drops the result without storing
                // it.
                int requestCode = argument;
                String key = (String) g2.rcToKey.get(requestCode);
                if (key != null) {
                    d.RegisteredCallback callback = (d.RegisteredCallback) g2.keyToCallback.get(key);
                    if (callback != null) {
                        d.ActivityResultCallback launcherCallback = callback.callback;
                        if (launcherCallback != null) {
                            // With a launcher callback, the result is delivered only if key was
                            // still in g2.launchedKeys. The removal means a second run for the same key
                            // delivers nothing.
                            if (g2.launchedKeys.remove(key)) {
                                launcherCallback.onActivityResult(parsedResult);
                            }
                            return;
                        }
                    }
                    // Without a callback the result is kept in g2.parsedPendingResults under key, and key is taken
                    // out of g2.pendingResults.
                    g2.pendingResults.remove(key);
                    g2.parsedPendingResults.put(key, parsedResult);
                    return;
                }

                return;
            }
            case 5: {
                // The SendIntentException is attached under the send-intent-exception extra of the
                // intent-sender request action.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)payload);
                ActivityResultRegistry g2 = (ActivityResultRegistry)target;
                g2.dispatchResult(argument, 0, putExtra);
                return;
            }
            case 6: {
                u_2 view2 = (u_2)target;
                ReactApplicationContext context = view2.e;
                int reactTag = argument;
                // A null UIManager for reactTag means no event is dispatched and neither flag is
                // set.
                UIManager uiManagerModule = x_2.r(context, reactTag, true);
                if (uiManagerModule != null) {
                    d_2 p1 = (d_2)uiManagerModule.getEventDispatcher();
                    u_2 ted = (u_2)payload;
                    p1.g(ted);
                    // A reactTag of 2 sets h_2; any other tag sets i.
                    if (reactTag == 2) {
                        view2.h_2 = true;
                    }
                    else  {
                        view2.i = true;
                    }
                }
                return;
            }
            default: {
                // Every kind not listed above, negatives included, applies typeface with argument
                // as the style.
                Typeface typeface = (Typeface)target;
                int style = argument;
                TextView tv = (TextView)payload;
                tv.setTypeface(typeface, style);
                return;
            }
        }
    }
}
