// Stand-in for the map SDK's ScreenCoordinate.
package com.mapbox.maps

data class ScreenCoordinate(val x: Double, val y: Double)
