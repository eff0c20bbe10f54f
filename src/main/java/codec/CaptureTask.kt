package codec

import concurrent.InstanceCallback
import imagecapture.CaptureOutput

/** A still capture: captureFuture completes when the image is taken, completion once it is delivered. */
class CaptureTask(@JvmField val output: CaptureOutput) {
    @JvmField var aborted = false
    @JvmField val captureFuture = InstanceCallback()
    @JvmField val completion = InstanceCallback()

    fun completeCapture() {
        completion.set(null)
    }
}
