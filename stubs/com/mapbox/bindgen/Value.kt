// Stand-in for the map SDK's Value: a JSON-like value.
package com.mapbox.bindgen

data class Value(val contents: Any?)
