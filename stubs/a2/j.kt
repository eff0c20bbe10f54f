// Stand-in for the connectivity helper: s_2 the connectivity manager; q names the transport of a
// network's capabilities. Kind 21 is the callback on an input buffer's termination, which reports a
// failure to the adapter it was made for.
package a2

import android.net.NetworkCapabilities

class j(@JvmField val kind: Int, @JvmField val s_2: Any?) : m0.c_2 {
    override fun a(obj: Any?) {}

    override fun e(error: Throwable) {
        (s_2 as? m0.c_2)?.e(error)
    }

    companion object {
        @JvmStatic
        fun q(capabilities: NetworkCapabilities?): String = when {
            capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> "none"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "bluetooth"
            else -> "other"
        }
    }
}
