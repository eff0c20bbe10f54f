package codec

import android.view.Surface

/** Receives the encoder's input surface. */
fun interface SurfaceListener {
    fun onSurface(surface: Surface)
}
