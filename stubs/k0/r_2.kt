// Stand-in for CameraX's transform helpers: a the identity transform.
package k0

import android.graphics.Matrix

object r_2 {
    @JvmField
    val a = Matrix()
}
