package app.tasks

/** A surface held until it is closed. */
open class SurfaceHandle {
    @JvmField
    var isClosed = false

    open fun close() {
        isClosed = true
    }
}
