// Stand-in for the map SDK's map-loading error.
package com.mapbox.maps

import java.util.Date

data class MapLoadingError(val type: MapLoadingErrorType, val message: String, val sourceId: String?, val tileId: Any?, val timestamp: Date)
