// Stand-in for the map SDK's coalesced camera-changed callback.
package com.mapbox.maps

interface CameraChangedCoalescedCallback {
    fun run(cameraChangedCoalesced: CameraChangedCoalesced)
}
