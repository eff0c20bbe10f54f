package webview.mapbox

import android.webkit.WebViewClient
import app.controller.InstanceManager
import wb.f_2
import wb.m_2

/** The plug-in's web view client: api reaches Dart through its registrar. */
class WebViewInstance(@JvmField val api: Api) : WebViewClient() {
    class Api(@JvmField val registrar: Registrar)

    class Registrar(@JvmField val instanceManager: InstanceManager, @JvmField val messenger: f_2, private val codec: m_2) {
        fun codec(): m_2 = codec
    }
}
