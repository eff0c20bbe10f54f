// Stand-in for Play services' client builder: by default createClient hands its listeners on to
// createClientWithCallbacks, which a builder must implement.
package builder

import android.content.Context
import android.os.Looper
import api.Client
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import connection.ConnectionListener
import settings.ClientSettings

open class ClientBuilder(@JvmField val kind: Int) {
    open fun createClient(
        context: Context, looper: Looper, clientSettings: ClientSettings?, options: Any?,
        listener: ConnectionCallbacks?, onConnectionFailedListener: ConnectionFailedListener?,
    ): Client = createClientWithCallbacks(context, looper, clientSettings, options,
        ConnectionListener(listener), ConnectionListener(onConnectionFailedListener))

    open fun createClientWithCallbacks(
        context: Context, looper: Looper, clientSettings: ClientSettings?, options: Any?,
        listener: ConnectionListener?, onConnectionFailedListener: ConnectionListener?,
    ): Client = throw UnsupportedOperationException("buildClient must be implemented")
}
