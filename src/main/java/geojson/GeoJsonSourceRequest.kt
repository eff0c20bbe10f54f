package geojson

/** A request for the data of a GeoJSON source. */
class GeoJsonSourceRequest(@JvmField val sourceId: String)
