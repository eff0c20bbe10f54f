// Stand-in for the map SDK's lifecycle helpers: f tells a callback whether the app is in the
// foreground.
package com.mapbox.common

import app.function.OfflineRegionHandle

object LifecycleUtils {
    @JvmStatic
    fun f(callback: OfflineRegionHandle, foreground: Boolean) {
        callback.invoke(foreground)
    }
}
