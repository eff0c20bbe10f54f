package app.tasks

/** A captured image, open until closed. */
class CapturedImage : AutoCloseable {
    @JvmField
    var closed = false

    override fun close() {
        closed = true
    }
}
