package services

import android.os.IBinder

/** A bound service's binder and the interface descriptor its calls carry. */
class ServiceProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
