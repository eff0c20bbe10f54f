// Stand-in for the map plug-in's gesture settings.
package ka

import com.mapbox.maps.ScreenCoordinate

class a_2 {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c = false
    @JvmField var d = false
    @JvmField var e = false
    @JvmField var f = 0
    @JvmField var g = false
    @JvmField var h = false
    @JvmField var i = false
    @JvmField var j: ScreenCoordinate? = null
    @JvmField var k = false
    @JvmField var l = false
    @JvmField var m = false
    @JvmField var n = false
    @JvmField var o = false
    @JvmField var p = 0f
    @JvmField var q = false
    @JvmField var r = false
}
