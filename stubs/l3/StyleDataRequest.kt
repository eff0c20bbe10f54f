// Stand-in for the map plug-in's request to set a GeoJSON source's data.
package l3

import com.mapbox.maps.GeoJSONSourceData

class StyleDataRequest(@JvmField val dataId: String, @JvmField val data: GeoJSONSourceData)
