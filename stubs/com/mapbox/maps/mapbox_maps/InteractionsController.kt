// Stand-in for the map plug-in's interactions controller: each method turns a map event into what
// its interaction listener is sent.
package com.mapbox.maps.mapbox_maps

import app.event.MapEvent

object InteractionsController {
    @JvmStatic fun f(event: MapEvent): Any = listOf("tap", event.name, event.data)
    @JvmStatic fun d(event: MapEvent): Any = listOf("longTap", event.name, event.data)
    @JvmStatic fun c(event: MapEvent): Any = listOf("dragBegin", event.name, event.data)
    @JvmStatic fun l(event: MapEvent): Any = listOf("drag", event.name, event.data)
    @JvmStatic fun k(event: MapEvent): Any = listOf("dragEnd", event.name, event.data)
    @JvmStatic fun b(event: MapEvent): Any = listOf("hover", event.name, event.data)
}
