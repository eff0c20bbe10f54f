/*
 * Declares the option keys a still capture's configuration is read by, each typed as a boxed
 * Integer and carrying no token.
 */
package cameracore

import config.Config
import config.ConfigOption

/** A still capture's configuration: options its options. */
class CaptureConfig(@JvmField val options: Config) {
    companion object {
        @JvmField val OPTION_QUALITY = ConfigOption("camerax.core.captureConfig.jpegQuality", Int::class.javaObjectType, null)
        @JvmField val OPTION_ROTATION = ConfigOption("camerax.core.captureConfig.rotation", Int::class.javaObjectType, null)
    }
}
