/*
 * Adapts a WebView ValueCallback to an OfflineRegionHandle: each delivered value is cast by kind,
 * wrapped in a ReplyResult and passed to the handle.
 */
package webview.mapbox

import android.webkit.ValueCallback
import app.function.OfflineRegionHandle
import reply.ReplyResult

class ReplyCallback(val callback: OfflineRegionHandle, val kind: Int) : ValueCallback<Any?> {
    // Kind 0 receives a Boolean from the WebView, every other kind a String.
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                // A null value passes the nullable cast, and a non-Boolean value throws
                // ClassCastException.
                callback.invoke(ReplyResult(value as Boolean?))
            }

            else -> {
                callback.invoke(ReplyResult(value as String?))
            }
        }
    }
}
