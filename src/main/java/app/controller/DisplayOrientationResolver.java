package app.controller;

import android.content.IntentFilter;
import android.util.Log;
import android.view.Display;

public final class DisplayOrientationResolver {
    public final OrientationHost host;
    public OrientationListener listener;
    public int rotation;

    static {
        new IntentFilter("android.intent.action.CONFIGURATION_CHANGED");
    }

    public DisplayOrientationResolver(OrientationHost orientationHost) {
        this.host = orientationHost;
    }

    // Combines the configuration orientation with the display rotation into an orientation code.
    public final int getDisplayOrientation() {
        OrientationHost orientationHost = this.host;
        Display display = orientationHost.owner.getDisplay();
        // A null display, such as before the owner is attached, leaves rotation at 0 instead of
        // failing.
        int rotation = 0;
        if (display == null) {
            Log.w("DeviceOrientationManager", "Cannot get display: Activity may be null (destroyed or not yet attached) due to a race condition.");
        } else {
            rotation = display.getRotation();
        }
        int i = orientationHost.owner.context.getResources().getConfiguration().orientation;
        // Configuration orientation 1 is portrait and 2 is landscape. Any other value returns 1.
        if (i != 1) {
            if (i != 2) {
                return 1;
            }
            // Rotations 0 and 1 give the lower code. For example, landscape at rotation 3 returns
            // 4.
            return (rotation == 0 || rotation == 1) ? 3 : 4;
        }
        return (rotation == 0 || rotation == 1) ? 1 : 2;
    }
}
