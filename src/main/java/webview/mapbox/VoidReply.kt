package webview.mapbox

import app.function.OfflineRegionHandle

/**
 * Decodes Dart's answer to a call that returns nothing and hands the outcome to the callback: a
 * list of more than one element is the plug-in error, another list success, anything else a
 * channel error.
 */
open class VoidReply(@JvmField val kind: Int, @JvmField val callback: OfflineRegionHandle) : wb.c_2 {
    override fun c(reply: Any?) {
        callback.invoke(
            if (reply !is List<*>) {
                Result.failure<Unit>(ic.a_2("channel-error", "Unable to establish connection on channel.", ""))
            } else if (reply.size > 1) {
                Result.failure(ic.a_2(reply[0] as String, reply[1] as String, reply[2] as String?))
            } else {
                Result.success(Unit)
            }
        )
    }
}
