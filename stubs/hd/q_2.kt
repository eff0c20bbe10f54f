// Stand-in for the map plug-in's location receiver.
package hd

import com.mapbox.common.location.Location

open class q_2 {
    @JvmField
    var last: Location? = null

    fun g(location: Location) {
        last = location
    }
}
