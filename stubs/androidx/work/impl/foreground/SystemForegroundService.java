// Stand-in for WorkManager's SystemForegroundService (an AAR): the service that runs foreground
// work, with A its notification manager once created.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    public NotificationManager A;

    @Override
    public void onCreate() {
        super.onCreate();
        A = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
