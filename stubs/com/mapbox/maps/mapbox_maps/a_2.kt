// Stand-in for a short-named observer that sets each value it receives on a live data.
package com.mapbox.maps.mapbox_maps

import androidx.lifecycle.a0_2
import androidx.lifecycle.z_2

class a_2(@JvmField val kind: Int, @JvmField val target: z_2<Any?>) : a0_2<Any?> {
    override fun a(value: Any?) = target.k(value)
}
