// Stand-in for the map SDK's CameraState.
package com.mapbox.maps

data class CameraState(val zoom: Double)
