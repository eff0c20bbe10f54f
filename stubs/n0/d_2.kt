// Stand-in for the release of a surface and its texture once the surface is no longer used.
package n0

import android.graphics.SurfaceTexture
import android.view.Surface

class d_2(@JvmField val kind: Int, @JvmField val surface: Surface, @JvmField val texture: SurfaceTexture) : jc.c_2 {
    override fun accept(o: Any?) {
        surface.release()
        texture.release()
    }
}
