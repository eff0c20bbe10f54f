// Stand-in for a map SDK holder made with its kind.
package com.mapbox.maps

class n_2(@JvmField val a: Int)
