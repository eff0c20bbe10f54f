// Stand-in for the map SDK's style: it holds the data of its GeoJSON sources; setting data on a
// source the style lacks is an error.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

class MapboxStyleManager(val mapLoadingErrorDelegate: MapLoadingErrorDelegate, vararg sourceIds: String) {
    val sources = sourceIds.associateWithTo(HashMap<String, Pair<String, GeoJSONSourceData>?>()) { null }

    fun setStyleGeoJSONSourceData(sourceId: String, dataId: String, data: GeoJSONSourceData): Expected<String, None> {
        if (sourceId !in sources) return Expected("Source $sourceId is not in style", null)
        sources[sourceId] = dataId to data
        return Expected(null, None)
    }
}
