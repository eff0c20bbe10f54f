package app.tasks

/** A request for an output surface: cameraInfo the camera it is for. */
class OutputSurfaceRequest(@JvmField val cameraInfo: CameraInfo) {
    /** Whether the camera can give YUV frames to the renderer. */
    class CameraInfo(private val yuv: Boolean) {
        fun hasCapability(): Boolean = yuv
    }
}
