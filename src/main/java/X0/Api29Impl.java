/*
 * A static holder, which cannot be instantiated, for the four-argument startForeground call that
 * takes a foreground service type.
 */
package X0;

import android.app.Notification;
import android.app.Service;

/** Starts a service in the foreground on API 29 and 30. */
public final class Api29Impl {
    private Api29Impl() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundType) {
        service.startForeground(id, notification, foregroundType);
    }
}
