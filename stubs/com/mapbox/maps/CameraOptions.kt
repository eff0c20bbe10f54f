// Stand-in for the map SDK's CameraOptions.
package com.mapbox.maps

data class CameraOptions(val zoom: Double?, val pitch: Double?)
