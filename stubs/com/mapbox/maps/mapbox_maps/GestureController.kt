// Stand-in for the map plug-in's gesture controller: each method turns a map event into what its
// gesture listener is sent.
package com.mapbox.maps.mapbox_maps

import app.event.MapEvent

object GestureController {
    @JvmStatic fun f(event: MapEvent): Any = listOf("onTap", event.data)
    @JvmStatic fun e(event: MapEvent): Any = listOf("onLongTap", event.data)
    @JvmStatic fun a(event: MapEvent): Any = listOf("onScroll", event.data)
    @JvmStatic fun d(event: MapEvent): Any = listOf("onZoom", event.data)
}
