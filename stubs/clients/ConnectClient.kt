// Stand-in for a Play services client of service 23.
package clients

import android.content.Context
import android.os.Looper
import connection.ConnectionListener
import settings.ClientSettings

class ConnectClient(context: Context, looper: Looper, serviceId: Int, settings: ClientSettings?, listener: ConnectionListener?, failed: ConnectionListener?) :
    internal.ServiceClient(context, looper, serviceId, settings, listener, failed)
