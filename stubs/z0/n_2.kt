// Stand-in for CameraX's PendingRecording: no camera records here. h makes it persistent, b turns
// audio on or off, c starts it and tells the listener it started.
package z0

class n_2 {
    @JvmField
    var h = false

    @JvmField
    var g = false

    fun b(enabled: Boolean): n_2 {
        g = enabled
        return this
    }

    fun c(listener: (Any?) -> Unit): q_2 {
        val recording = q_2(this)
        listener("start")
        return recording
    }
}
