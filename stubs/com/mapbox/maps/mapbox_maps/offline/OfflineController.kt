// Stand-in for the map plug-in's offline controller: its static methods turn style packs and
// values into what Dart is sent.
package com.mapbox.maps.mapbox_maps.offline

import app.function.OfflineRegionHandle
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackLoadProgress

class OfflineController {
    @JvmField
    val progress = HashMap<String, StylePackLoadProgress>()

    companion object {
        /** Hands the outcome of a region's load to its callback: the value, or the error. */
        @JvmStatic fun d(controller: OfflineController, callback: OfflineRegionHandle, regionId: String, result: Expected<*, *>) {
            callback.invoke(if (result.isError) Result.failure<Any?>(Exception("$regionId: ${result.error}")) else Result.success(result.value))
        }
        /** Keeps a style pack's latest load progress. */
        @JvmStatic fun b(controller: OfflineController, styleUri: String, progress: StylePackLoadProgress) {
            controller.progress[styleUri] = progress
        }
        @JvmStatic fun c(pack: StylePack): Any = listOf(pack.styleURI, pack.completedResourceCount, pack.requiredResourceCount)
        @JvmStatic fun o(packs: List<*>): Any = packs.map { c(it as StylePack) }
        @JvmStatic fun j(pack: StylePack): Any = pack.styleURI
        @JvmStatic fun g(pack: StylePack): Any = pack.completedResourceCount == pack.requiredResourceCount
        @JvmStatic fun p(value: Value): Any? = value.contents
    }
}
