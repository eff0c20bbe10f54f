package camera

/** A camera; cameraInfo() gives its info. */
class CameraHolder(private val info: CameraController) {
    fun cameraInfo(): CameraController = info
}
