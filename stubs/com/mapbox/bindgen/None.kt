// Stand-in for the map SDK's None: the value of an Expected that carries nothing.
package com.mapbox.bindgen

object None
