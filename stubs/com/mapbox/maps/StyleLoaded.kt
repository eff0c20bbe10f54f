// Stand-in for the map SDK's style-loaded event.
package com.mapbox.maps

data class StyleLoaded(val styleURI: String)
