package camera2

/** A camera device: state its state (4 and 5 while reopening), activeResuming, tryOpen opens it. */
class CameraImpl(@JvmField var state: Int) {
    @JvmField var activeResuming = false
    @JvmField var opens = 0

    fun tryOpen(fromScheduledCameraReopen: Boolean) {
        opens++
    }
}
