package imagecapture

/** Hands a captured image (kind 0) or bitmap (kind 1) to the output's listener. */
class OutputRunnable(@JvmField val output: CaptureOutput, @JvmField val value: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        output.listener!!.onCaptured(value)
    }
}
