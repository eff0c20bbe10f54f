// Stand-in for the map SDK's PromoteId: the feature property used as the id, per source layer.
package com.mapbox.maps.extension.style.types

data class PromoteId(val propertyName: String, val sourceId: String?) {
    companion object {
        @JvmStatic
        fun a(promoteId: PromoteId, sourceLayer: String): Any = mapOf(sourceLayer to promoteId.propertyName)
    }
}
