// Stand-in for the map plug-in's performance statistics controller.
package com.mapbox.maps.mapbox_maps

import app.event.MapEvent

object PerformanceStatisticsController {
    @JvmStatic fun b(event: MapEvent): Any = mapOf("name" to event.name, "statistics" to event.data)
}
