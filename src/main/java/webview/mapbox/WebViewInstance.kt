/*
 * Web view client that turns five callbacks into tasks posted to the main looper instead of
 * handling them inline. Each task gets this client, the callback's arguments and a trailing
 * integer. api carries a registrar that bundles an instance manager, a messenger and a codec.
 */
package webview.mapbox

import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.controller.InstanceManager
import app.tasks.DispatchRunnable
import wb.f_2
import wb.m_2

/** The plug-in's web view client: api reaches Dart through its registrar; events go on the main looper. */
class WebViewInstance(@JvmField val api: Api) : WebViewClient() {
    class Api(@JvmField val registrar: Registrar)

    class Registrar(@JvmField val instanceManager: InstanceManager, @JvmField val messenger: f_2, private val codec: m_2) {
        fun codec(): m_2 = codec
    }

    /**
     * Builds a fresh main-looper Handler for each event; post only queues the task, so each
     * overridden callback returns before its task runs.
     */
    private fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) =
        post(DispatchRunnable(this, view, dontResend, resend, 3))

    /**
     * super is not called, so WebViewClient's default cancel of the SSL handler does not happen
     * here; the handler is passed on to the task instead.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
        post(DispatchRunnable(this, view, handler, error, 4))

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) =
        post(DispatchRunnable(this, view, request, error, 5))

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) =
        post(DispatchRunnable(this, view, request, errorResponse, 6))

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) =
        post(WebViewCallbackTask(this, view, url, isReload, 0))
}
