// Stand-in for Play services' client of a bound service: no service is bound here. It keeps what it
// was built with; subclasses say which service they reach.
package internal

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import api.Client
import com.google.android.gms.common.Feature
import connection.ConnectionListener
import settings.ClientSettings

abstract class ServiceClient(
    @JvmField val context: Context,
    @JvmField val looper: Looper,
    @JvmField val serviceId: Int,
    @JvmField val clientSettings: ClientSettings?,
    @JvmField val connectionCallbacks: ConnectionListener?,
    @JvmField val onConnectionFailedListener: ConnectionListener?,
) : Client {
    open fun getMinApkVersion(): Int = 0
    open fun createServiceInterface(iBinder: IBinder?): IInterface? = null
    open fun getApiFeatures(): Array<Feature> = emptyArray()
    open fun getExtraArgs(): Bundle = Bundle()
    open fun getServiceDescriptor(): String = ""
    open fun getStartServiceAction(): String = ""
    open fun isBindRequired(): Boolean = true
}
