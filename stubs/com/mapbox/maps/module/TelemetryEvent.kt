// Stand-in for the map SDK's telemetry event: a named event.
package com.mapbox.maps.module

class TelemetryEvent private constructor(val name: String) {
    companion object {
        fun create(name: String) = TelemetryEvent(name)
    }
}
