/*
 * Serves a method channel whose calls go to the content sensitivity controller assigned to
 * handler. The reply is an error while no controller is set, a success with a value or null for
 * the three known methods, and not-implemented for any other method.
 */
package channels;

import android.os.Build;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import view.sensitivity.ContentSensitivityController;

/**
 * The "flutter/sensitivecontent" channel: answers get and set of the Flutter view's content sensitivity, and
 * whether the device supports it.
 */
public final class SensitivityChannel {
    public static final String NAME = "flutter/sensitivecontent";

    /**
     * Read on every call rather than at construction, so it may be assigned after the channel
     * exists.
     */
    public ContentSensitivityController handler;

    public SensitivityChannel(BinaryMessenger messenger) {
        new MethodChannel(messenger, NAME).setMethodCallHandler((call, result) -> {
            if (handler == null) {
                result.error("error", "No content sensitivity handler is registered.", null);
                return;
            }
            try {
                switch (call.method) {
                    case "SensitiveContent.setContentSensitivity":
                        // The argument must be an Integer, and the success reply is sent only
                        // after the controller has accepted it.
                        handler.setContentSensitivity((Integer) call.arguments);
                        result.success(null);
                        break;
                    case "SensitiveContent.getContentSensitivity":
                        result.success(handler.getContentSensitivity());
                        break;
                    case "SensitiveContent.isSupported":
                        // True on API level 35 and later.
                        result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM);
                        break;
                    default:
                        result.notImplemented();
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }
}
