/*
 * Reads, through reflection on private framework fields, the display listeners registered in the
 * process, unwrapping each delegate's listener into a new list.
 */
package display

import android.hardware.display.DisplayManager

/** Reads the display listeners registered in this process. */
object DisplayListeners {
    @JvmStatic
    fun getDisplayListeners(manager: DisplayManager): ArrayList<DisplayManager.DisplayListener> {
        // A renamed or absent field throws NoSuchFieldException, which nothing here catches.
        val global = manager.javaClass.getDeclaredField("mGlobal").apply { isAccessible = true }.get(manager)
        val delegates = global.javaClass.getDeclaredField("mDisplayListeners").apply { isAccessible = true }.get(global) as List<*>
        return delegates.mapTo(ArrayList()) { delegate ->
            delegate!!.javaClass.getDeclaredField("mListener").apply { isAccessible = true }.get(delegate) as DisplayManager.DisplayListener
        }
    }
}
