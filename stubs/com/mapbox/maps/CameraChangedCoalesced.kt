// Stand-in for the map SDK's coalesced camera-changed event.
package com.mapbox.maps

class CameraChangedCoalesced(val cameraState: CameraState)
