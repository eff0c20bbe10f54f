// Stand-in for the map SDK's GeoJSON source data.
package com.mapbox.maps

data class GeoJSONSourceData(val json: String)
