package webview

import webview.mapbox.WebViewInstance

/** A JavaScript channel of a web view: api reaches Dart through its registrar. */
class WebViewChannel(@JvmField val api: Api) {
    class Api(@JvmField val pigeonRegistrar: WebViewInstance.Registrar)
}
