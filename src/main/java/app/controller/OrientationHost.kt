package app.controller

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.Display

/** The camera's orientation host: owner posts work and gives the display; listener receives results. */
class OrientationHost(@JvmField val owner: Owner) {
    @JvmField
    var listener: OrientationListener? = null

    /** The context's main thread, and the activity's display while it is attached. */
    class Owner(@JvmField val context: Context, @JvmField var activity: Activity?) {
        private val handler = Handler(context.mainLooper)

        fun post(task: Runnable): Boolean = handler.post(task)

        @Suppress("DEPRECATION")
        fun getDisplay(): Display? = activity?.windowManager?.defaultDisplay
    }
}
