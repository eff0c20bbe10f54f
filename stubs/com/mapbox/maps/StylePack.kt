// Stand-in for the map SDK's StylePack.
package com.mapbox.maps

data class StylePack(val styleURI: String, val completedResourceCount: Long, val requiredResourceCount: Long)
