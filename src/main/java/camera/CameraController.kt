package camera

import androidx.lifecycle.z_2

/** A camera's controller: cameraState the state it reports. */
class CameraController(@JvmField val cameraState: z_2<Any?>)
