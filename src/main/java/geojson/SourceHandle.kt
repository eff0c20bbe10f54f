package geojson

/** A handle on a GeoJSON source. */
class SourceHandle(@JvmField val sourceId: String)
