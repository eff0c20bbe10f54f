package camera.capture

import camera.control.Camera2CameraControl

/** Kind 2: the camera applied the options, so the control's waiting completer is completed. */
class CompletionTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        val control = target as Camera2CameraControl
        control.pendingCompleter?.set(null)
        control.pendingCompleter = null
    }
}
