// Stand-in for the map plug-in's tile store controller: its static methods turn tile regions and
// values into what Dart is sent.
package com.mapbox.maps.mapbox_maps.offline

import com.mapbox.bindgen.Value
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionEstimateResult

object TileStoreController {
    @JvmStatic fun l(value: Value): Any? = value.contents
    @JvmStatic fun y(regions: List<*>): Any = regions.map { q(it as TileRegion) }
    @JvmStatic fun p(estimate: TileRegionEstimateResult): Any = listOf(estimate.storageSize, estimate.transferSize)
    @JvmStatic fun q(region: TileRegion): Any = listOf(region.id, region.completedResourceCount, region.requiredResourceCount)
    @JvmStatic fun w(region: TileRegion): Any = region.id
    @JvmStatic fun v(region: TileRegion): Any = region.completedResourceCount == region.requiredResourceCount
    @JvmStatic fun d(removed: Boolean): Any = if (removed) "removed" else "absent"
}
