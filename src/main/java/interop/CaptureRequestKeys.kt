package interop

import android.hardware.camera2.CaptureRequest
import config.ConfigOption

/** The config options of capture-request keys. */
object CaptureRequestKeys {
    @JvmStatic
    fun createOption(key: CaptureRequest.Key<*>): ConfigOption = ConfigOption("camera2.captureRequest.option." + key.name, Any::class.java, key)
}
