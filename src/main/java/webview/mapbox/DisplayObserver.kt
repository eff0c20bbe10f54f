/*
 * Collects the ids of displays that change, in arrival order, and ignores displays being added or
 * removed.
 */
package webview.mapbox

import android.content.Context
import android.hardware.display.DisplayManager

/** Follows the displays of the channel's context: building it registers its listener. */
class DisplayObserver(@JvmField val channel: DisplayChannel) : DisplayManager.DisplayListener {
    @JvmField
    val changes = ArrayList<Int>()

    /**
     * A null handler means events arrive on the looper of the thread that builds this object.
     */
    init {
        ((channel.registrar.context as Context).getSystemService(Context.DISPLAY_SERVICE) as DisplayManager)
            .registerDisplayListener(this, null)
    }

    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}

    override fun onDisplayChanged(displayId: Int) {
        changes.add(displayId)
    }
}
