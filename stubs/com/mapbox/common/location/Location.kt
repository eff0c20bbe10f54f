// Stand-in for the map SDK's Location.
package com.mapbox.common.location

data class Location(val latitude: Double, val longitude: Double)
