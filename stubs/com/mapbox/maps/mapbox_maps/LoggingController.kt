// Stand-in for the map plug-in's logging controller: a turns a log event into its message.
package com.mapbox.maps.mapbox_maps

import app.event.MapEvent

object LoggingController {
    @JvmStatic fun a(event: MapEvent): Any = "${event.name}: ${event.data}"
}
