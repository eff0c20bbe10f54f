// Stand-in for the callback a renderer's failed task is reported to: a logs the error.
package com.mapbox.bindgen

import android.util.Log

class a_2(@JvmField val kind: Int) {
    fun a(error: Throwable) {
        Log.e("GlRenderer", "Task failed", error)
    }
}
