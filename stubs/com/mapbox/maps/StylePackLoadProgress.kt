// Stand-in for the map SDK's style-pack load progress.
package com.mapbox.maps

data class StylePackLoadProgress(val completedResourceCount: Long, val requiredResourceCount: Long)
