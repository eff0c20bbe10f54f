// Stand-in for the map plug-in's camera-state listener.
package ua

import com.mapbox.maps.CameraState

class g_2 {
    @JvmField
    var last: CameraState? = null

    fun a(state: CameraState) {
        last = state
    }
}
