package app.tasks

/** A resource held until it is closed. */
open class CloseableHandle : AutoCloseable {
    @JvmField
    var closed = false

    override fun close() {
        closed = true
    }
}
