package camera

import concurrent.InstanceCallback

/** The cameras in use; releaseCompleter completes once the last one goes. */
class SessionRegistry {
    @JvmField val lock = Any()
    @JvmField val cameras = HashSet<CameraHolder>()
    @JvmField var releaseCompleter: InstanceCallback? = null
    @JvmField var releaseFuture: Any? = null
}
