// Stand-in for the map SDK's tracing switch.
package com.mapbox.common

object MapboxTracing {
    @JvmField
    var platformTracingEnabled = false
}
