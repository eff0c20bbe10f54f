// Stand-in for the map SDK's style-pack progress callback.
package com.mapbox.maps

interface StylePackLoadProgressCallback {
    fun run(stylePackLoadProgress: StylePackLoadProgress)
}
