// Stand-in for CameraX's image packet: a the data, b its Exif, c the format, d the size, e the
// crop, f the rotation, g the sensor-to-buffer transform, h the capture result.
package s0

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

class b_2(
    @JvmField val a: Any,
    @JvmField val b: k0.g_2?,
    @JvmField val c: Int,
    @JvmField val d: Size,
    @JvmField val e: Rect,
    @JvmField val f: Int,
    @JvmField val g: Matrix,
    @JvmField val h: Any?,
)
