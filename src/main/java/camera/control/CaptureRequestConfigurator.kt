package camera.control

/** Adds options to the capture requests a camera sends. */
fun interface CaptureRequestConfigurator {
    fun configure(builder: Any)
}
