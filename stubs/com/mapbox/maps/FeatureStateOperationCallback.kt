// Stand-in for the map SDK's feature-state callback.
package com.mapbox.maps

import com.mapbox.bindgen.Expected

interface FeatureStateOperationCallback {
    fun run(expected: Expected<*, *>)
}
