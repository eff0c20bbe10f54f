// Stand-in for CameraX's logger and camera-info checks.
package c0

import android.util.Log

class e_2 {
    companion object {
        @JvmStatic
        fun i(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun j(tag: String, message: String, error: Throwable) {
            Log.w(tag, message, error)
        }

        /** Whether debug logs of the tag are written. */
        @JvmStatic
        fun C(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)

        /** Throws when the camera does not support the resolved feature group. */
        @JvmStatic
        fun R(cameraInfo: i0.f0_2, group: app.tasks.RequestedFeatureGroup, resolved: e0.c_2) {
            require(cameraInfo.a(resolved, group)) { "$resolved is not supported by the camera" }
        }
    }
}
