/*
 * Declares the config option key, typed to CaptureRequestConfigurator, for a capture-request
 * configurator.
 */
package camera.control;

import config.ConfigOption;

public abstract class CameraConfigKeys {
    public static final ConfigOption CAPTURE_REQUEST_CONFIGURATOR = new ConfigOption("camerax.core.appConfig.captureRequestConfigurator", CaptureRequestConfigurator.class, null);
}
