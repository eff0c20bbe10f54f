// Stand-in for the map plug-in's map controller: f reports a feature-state operation's outcome to
// its callback.
package com.mapbox.maps.mapbox_maps

import app.function.OfflineRegionHandle
import com.mapbox.bindgen.Expected
import com.mapbox.maps.mapbox_maps.pigeons.FeaturesetDescriptor

object MapInterfaceController {
    @JvmStatic
    fun f(callback: OfflineRegionHandle, descriptor: FeaturesetDescriptor, result: Expected<*, *>) {
        callback.invoke(if (result.isError) Result.failure<Any?>(Exception("${descriptor.featuresetId}: ${result.error}")) else Result.success(result.value))
    }
}
