package app.event

/** An event of the map: its name and data. */
data class MapEvent(@JvmField val name: String, @JvmField val data: Any?)
