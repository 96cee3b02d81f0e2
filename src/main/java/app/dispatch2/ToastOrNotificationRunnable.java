/*
 * Runs one of two deferred actions, fixed by the constructor that built the object. The toast
 * constructor sets kind 0 and stores duration in code and gravity in flags. The service
 * constructor sets kind 1 and stores the notification id in code and the foreground type in flags.
 * run() reads kind and either shows a toast placed by gravity or puts the service in the
 * foreground with the stored notification.
 */
package app.dispatch2;

import X0.Api29Impl;
import X0.Api31Impl;

import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.widget.Toast;

import androidx.work.impl.foreground.SystemForegroundService;

import com.facebook.react.modules.toast.ToastModule;

public final class ToastOrNotificationRunnable implements Runnable {
    public final Object target;
    public final Object content;
    public final int code;
    public final int flags;
    public final int kind;

    public ToastOrNotificationRunnable(ToastModule target, String content, int duration, int gravity) {
        this.kind = 0;
        this.target = target;
        this.content = content;
        this.code = duration;
        this.flags = gravity;
    }

    public ToastOrNotificationRunnable(SystemForegroundService target, int code, Notification content, int foregroundType) {
        this.kind = 1;
        this.target = target;
        this.code = code;
        this.content = content;
        this.flags = foregroundType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(kind) {
            case 0:
                Toast toast = Toast.makeText(((ToastModule)target).getReactApplicationContext(), (String)content, code);
                toast.setGravity(flags, 0, 0);
                toast.show();
                return;
            default:
                Service service = (SystemForegroundService)target;
                // On API 29 and above, the foreground type in flags is passed on. Below 29 it is
                // dropped, and only the id and the notification are used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Api31Impl.startForeground(service, code, (Notification)content, flags);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Api29Impl.startForeground(service, code, (Notification)content, flags);
                } else {
                    service.startForeground(code, (Notification)content);
                }
        }
    }
}
