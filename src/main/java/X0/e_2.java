package X0;

import android.app.Notification;
import android.app.Service;

/** Starts a service in the foreground from API 31 on. */
public final class e_2 {
    private e_2() {
    }

    public static void a(Service service, int id, Notification notification, int foregroundType) {
        service.startForeground(id, notification, foregroundType);
    }
}
