package camera2

import callbackfuture.CompleterResolver
import callbackfuture.FutureCompleter

/** Kind 1 applies the camera's session configuration and completes once it is applied. */
class ControlResolver(@JvmField val camera: CameraControlImpl, @JvmField val kind: Int) : CompleterResolver {
    override fun attach(completer: FutureCompleter): Any? {
        camera.executor.execute {
            camera.sessionUpdates++
            completer.set(null)
        }
        return "updateSessionConfigAsync"
    }
}
