package imagecapture

import codec.CaptureTask

/** The capture tasks still running. */
class CaptureRegistry {
    @JvmField
    val activeTasks = HashSet<CaptureTask>()
}
