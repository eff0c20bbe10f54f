// Stand-in for the map SDK's GeoJSON source: its id and the handler its errors are reported on.
package t9

import android.os.Handler

class GeoJsonSourceHolder(@JvmField val sourceId: String, @JvmField val handler: Lazy<Handler>)
