// Stand-in for the map SDK's receiver of map-loading errors.
package com.mapbox.maps

fun interface MapLoadingErrorDelegate {
    fun sendMapLoadingError(error: MapLoadingError)
}
