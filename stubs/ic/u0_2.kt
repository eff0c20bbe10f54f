// Stand-in for the web view plug-in's WebViewClient: b the value shouldOverrideUrlLoading returns.
package ic

import android.webkit.WebViewClient

class u0_2(@JvmField val holder: Any?) : WebViewClient() {
    @JvmField
    var b = false

    companion object {
        @JvmField
        val c = Unit
    }
}
