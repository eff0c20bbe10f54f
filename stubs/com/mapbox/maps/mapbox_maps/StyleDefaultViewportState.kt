// Stand-in for the map plug-in's viewport state that follows the style: c tells the callback which
// style the viewport now follows.
package com.mapbox.maps.mapbox_maps

import app.function.OfflineRegionHandle
import com.mapbox.maps.StyleLoaded

class StyleDefaultViewportState {
    companion object {
        @JvmStatic
        fun c(callback: OfflineRegionHandle, state: StyleDefaultViewportState, styleLoaded: StyleLoaded) {
            callback.invoke(styleLoaded.styleURI)
        }
    }
}
