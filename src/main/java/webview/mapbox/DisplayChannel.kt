/*
 * Creates a DisplayObserver and finds the display listeners its construction registered by
 * comparing the DisplayManager's listener list before and after. Those new listeners are then
 * swapped for DisplayListenerCallback wrappers.
 */
package webview.mapbox

import android.content.Context
import android.hardware.display.DisplayManager
import display.DisplayListeners
import pigeon.InstanceHandle

// Every kind is set up the same way; the kind itself is not kept.
class DisplayChannel(val registrar: InstanceHandle, kind: Int) {
    // Listeners that appear while the observer is created are unregistered and
    // replaced by a DisplayListenerCallback over all of them.
    fun observeDisplays(): DisplayObserver {
        val displays = (registrar.context as Context).getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val baseListeners = DisplayListeners.getDisplayListeners(displays)
        val observer = DisplayObserver(this)
        val newListeners = DisplayListeners.getDisplayListeners(displays)
        // The first list was taken before the observer existed, so only listeners added during its
        // construction remain; if none were added, registrations stay untouched.
        newListeners.removeAll(baseListeners)
        if (newListeners.isNotEmpty()) {
            for (newListener in newListeners) {
                displays.unregisterDisplayListener(newListener)
            }
            // With a null handler, the platform delivers events on the calling thread's
            // looper.
            displays.registerDisplayListener(
                DisplayListenerCallback(newListeners, displays, 0),
                null
            )
        }

        return observer
    }
}
