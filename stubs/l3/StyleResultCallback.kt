// Stand-in for the map plug-in's callback of a GeoJSON data update.
package l3

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

fun interface StyleResultCallback {
    fun run(result: Expected<String, None>)
}
