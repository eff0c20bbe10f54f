// Stand-in for the camera animations plug-in: g the last camera options, e whether animations run,
// a makes an animator set for them, d the running set, b registers animators, c the options
// listeners, h its map's state.
package ya

import android.animation.AnimatorSet
import com.mapbox.maps.CameraOptions

class d_2(@JvmField val a: Factory, @JvmField val b: Any, @JvmField val h: MapState) {
    @JvmField var g: CameraOptions? = null
    @JvmField var e = true
    @JvmField var d: AnimatorSet? = null
    @JvmField val c: MutableCollection<Listener> = java.util.concurrent.CopyOnWriteArrayList()

    fun interface Factory {
        fun f(current: Any?, options: CameraOptions): AnimatorSet
    }

    fun interface Listener {
        fun a(options: CameraOptions): Boolean
    }

    class MapState(@JvmField val h: Any?)
}
