// Stand-in for a Play services profile client.
package clients

import android.content.Context
import android.os.Looper
import connection.ConnectionListener
import settings.ClientSettings

class ProfileClient(context: Context, looper: Looper, settings: ClientSettings?, listener: ConnectionListener?, failed: ConnectionListener?) :
    internal.ServiceClient(context, looper, 0, settings, listener, failed)
