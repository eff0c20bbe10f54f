// Stand-in for the map SDK's TileRegion.
package com.mapbox.common

data class TileRegion(val id: String, val completedResourceCount: Long, val requiredResourceCount: Long)
