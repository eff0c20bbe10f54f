// Stand-in for the map plug-in's offline controller: its static methods turn style packs and
// values into what Dart is sent.
package com.mapbox.maps.mapbox_maps.offline

import com.mapbox.bindgen.Value
import com.mapbox.maps.StylePack

class OfflineController {
    companion object {
        @JvmStatic fun c(pack: StylePack): Any = listOf(pack.styleURI, pack.completedResourceCount, pack.requiredResourceCount)
        @JvmStatic fun o(packs: List<*>): Any = packs.map { c(it as StylePack) }
        @JvmStatic fun j(pack: StylePack): Any = pack.styleURI
        @JvmStatic fun g(pack: StylePack): Any = pack.completedResourceCount == pack.requiredResourceCount
        @JvmStatic fun p(value: Value): Any? = value.contents
    }
}
