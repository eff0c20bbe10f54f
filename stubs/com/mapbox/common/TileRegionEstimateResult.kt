// Stand-in for the map SDK's TileRegionEstimateResult.
package com.mapbox.common

data class TileRegionEstimateResult(val storageSize: Long, val transferSize: Long)
