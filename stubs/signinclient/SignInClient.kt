// Stand-in for Play services' sign-in client: it keeps the bundle it was built with.
package signinclient

import android.content.Context
import android.os.Bundle
import android.os.Looper
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import settings.ClientSettings

class SignInClient(
    @JvmField val context: Context,
    @JvmField val looper: Looper,
    @JvmField val clientSettings: ClientSettings?,
    @JvmField val bundle: Bundle,
    @JvmField val listener: ConnectionCallbacks?,
    @JvmField val onConnectionFailedListener: ConnectionFailedListener?,
) : api.Client
