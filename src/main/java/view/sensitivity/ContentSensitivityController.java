/*
 * Reads and changes the content-sensitivity setting of one view, found by id in the host activity,
 * on behalf of a SensitivityChannel; the constructor registers itself as the channel's handler.
 * Both operations look the view up on every call and need API level 35. Below that level, reading
 * reports not sensitive while setting throws, so callers must check support first.
 */
package view.sensitivity;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import channels.SensitivityChannel;

import embedding.HostActivity;

import org.jetbrains.annotations.NotNull;

public final class ContentSensitivityController {
    @NotNull
    public Activity activity;
    public final int viewId;
    public final SensitivityChannel engine;

    public ContentSensitivityController(int viewId, @NotNull HostActivity activity, SensitivityChannel engine) {
        this.activity = activity;
        this.viewId = viewId;
        this.engine = engine;
        engine.handler = this;
    }

    public final int getContentSensitivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View flutterView = activity.findViewById(viewId);
            if (flutterView == null)
                throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
            return flutterView.getContentSensitivity();
        }
        // Older versions report not sensitive without looking up the view.
        return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }

    public final void setContentSensitivity(int contentSensitivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View flutterView = activity.findViewById(viewId);
            if (flutterView == null)
                throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
            // Skipping an unchanged value avoids a needless invalidate and redraw.
            if (flutterView.getContentSensitivity() == contentSensitivity)
                return;

            flutterView.setContentSensitivity(contentSensitivity);
            // Invalidate so the view redraws with the new setting.
            flutterView.invalidate();
        } else {
            throw new IllegalStateException("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
        }
    }
}
