// Stand-in for WorkManager's SystemForegroundService (an AAR): the service that runs foreground
// work, with mNotificationManager its notification manager once created.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    public NotificationManager mNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // WorkManager's onCreate also creates the foreground dispatcher; here only the manager is
        // fetched.
        mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
