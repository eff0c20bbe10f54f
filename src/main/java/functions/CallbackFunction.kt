package functions

import app.function.OfflineRegionHandle

/** A callback that keeps the last outcome it received. */
class CallbackFunction(@JvmField val kind: Int) : OfflineRegionHandle {
    @JvmField
    var result: Any? = null

    override fun invoke(obj: Any?): Any? {
        result = obj
        return null
    }
}
