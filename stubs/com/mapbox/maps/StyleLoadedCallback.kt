// Stand-in for the map SDK's style-loaded callback.
package com.mapbox.maps

interface StyleLoadedCallback {
    fun run(styleLoaded: StyleLoaded)
}
