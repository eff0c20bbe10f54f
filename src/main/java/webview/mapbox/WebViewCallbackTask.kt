/*
 * A Runnable whose kind picks one of two jobs, and first, second, third and flag are cast to that
 * job's types. Kind 0 sends a WebViewClient doUpdateVisitedHistory event, made of the instance,
 * WebView, URL and reload flag, over a pigeon message channel. Any other kind closes a
 * ViewPresenter's old surface and installs a new surface and config.
 */
package webview.mapbox

import android.webkit.WebView
import app.tasks.SurfaceHandle
import com.mapbox.maps.mapbox_maps.pigeons.a_2
import functions.CallbackFunction as ResultCallback
import messages.WebViewMessageFactory
import render.SurfaceConfig
import ui.ViewPresenter
import w8.t_2

class WebViewCallbackTask(
    val first: Any,
    val second: Any,
    val third: Any,
    val flag: Boolean,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val instance = first as WebViewInstance
                val webView = second as WebView
                val url = third as String
                val isReload = flag
                val api = instance.api
                val onReply = ResultCallback(4)
                val registrar = api.registrar
                // The event is sent only while the instance manager still holds this instance;
                // otherwise the missing-instance-error branch runs and nothing goes over the
                // channel.
                if (!registrar.instanceManager.containsInstance(instance)) {
                    a_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.doUpdateVisitedHistory` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.codec()
                    t_2(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory",
                        codec,
                        null
                    ).i0(WebViewMessageFactory.create(instance, webView, url, isReload), ChannelReply(2, onReply))
                }
            }

            else -> {
                // Every kind other than 0 ends up here, and arguments of the wrong type throw
                // ClassCastException at these casts.
                val presenter = first as ViewPresenter
                val surface = second as SurfaceHandle
                val config = third as SurfaceConfig
                val active = flag
                val previous = presenter.currentSurface
                // The previous surface is closed before it is replaced, and only if it is not
                // already closed.
                if (previous != null && !previous.isClosed) {
                    previous.close()
                }
                // All three presenter fields are assigned before update runs with the same surface
                // and config.
                presenter.isVisible = active
                presenter.currentSurface = surface
                presenter.config = config
                presenter.update(surface, config, true)
            }
        }
    }
}
