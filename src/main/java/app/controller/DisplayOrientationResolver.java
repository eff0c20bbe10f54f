package app.controller;

import android.content.res.Configuration;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

public final class DisplayOrientationResolver {
    public final OrientationHost host;
    public OrientationListener listener;
    public int rotation;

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
        int orientation = orientationHost.owner.context.getResources().getConfiguration().orientation;
        // An orientation other than portrait or landscape returns 1.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                return 1;
            }
            // Rotations 0 and 90 give the lower code. For example, landscape at rotation 270
            // returns 4.
            return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? 3 : 4;
        }
        return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) ? 1 : 2;
    }
}
