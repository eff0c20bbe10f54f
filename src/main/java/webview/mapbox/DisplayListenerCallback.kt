package webview.mapbox

import android.hardware.display.DisplayManager

/** One display listener that hands each event on to the listeners it stands for. */
class DisplayListenerCallback(
    @JvmField val listeners: List<DisplayManager.DisplayListener>,
    @JvmField val manager: DisplayManager,
    @JvmField val kind: Int,
) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = listeners.forEach { it.onDisplayAdded(displayId) }

    override fun onDisplayRemoved(displayId: Int) = listeners.forEach { it.onDisplayRemoved(displayId) }

    override fun onDisplayChanged(displayId: Int) = listeners.forEach { it.onDisplayChanged(displayId) }
}
