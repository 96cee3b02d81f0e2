/*
 * Cannot be instantiated; passes the id, notification and foreground service type straight to
 * Service.startForeground.
 */
package X0;

import android.app.Notification;
import android.app.Service;

/** Starts a service in the foreground from API 31 on. */
public final class Api31Impl {
    private Api31Impl() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundType) {
        service.startForeground(id, notification, foregroundType);
    }
}
