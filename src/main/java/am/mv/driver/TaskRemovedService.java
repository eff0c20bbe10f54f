/*
 * Unbound service that reacts to the app's task being removed: it stops itself and kills its own
 * process, unless a stored preference asks for location tracking to continue.
 */
package am.mv.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.jetbrains.annotations.Nullable;

public final class TaskRemovedService extends Service {
    public static final int SERVICE_ID = 0;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky, so the system does not recreate the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        boolean locationTracking = false;
        // If reading the preference fails, the flag stays false and the process is killed.
        try {
            locationTracking = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE)
                    .getBoolean("flutter.location_tracking_required", false);
        } catch (Exception ignored) {}
        if (locationTracking) return;

        stopSelf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
