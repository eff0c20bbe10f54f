package app.controller

import androidx.lifecycle.z_2

/** A live data shared with Dart. */
class LiveDataWrapper(@JvmField val liveData: z_2<*>)
