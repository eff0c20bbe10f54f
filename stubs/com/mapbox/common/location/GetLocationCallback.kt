// Stand-in for the map SDK's GetLocationCallback.
package com.mapbox.common.location

interface GetLocationCallback {
    fun run(location: Location?)
}
