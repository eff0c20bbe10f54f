// Stand-in for the map plug-in's GeoJSON sources of a style: handle sets a source's data.
package l3

import com.mapbox.maps.MapboxStyleManager

class StyleSourceHost(@JvmField val style: MapboxStyleManager) {
    fun handle(sourceId: String, request: StyleDataRequest, callback: StyleResultCallback) {
        callback.run(style.setStyleGeoJSONSourceData(sourceId, request.dataId, request.data))
    }
}
