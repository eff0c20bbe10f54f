package app.tasks

import java.nio.ByteBuffer

/** An image: c its format, its size, e() its planes; close() releases it. */
class ImageProxy(@JvmField val c: Int, @JvmField val width: Int, @JvmField val height: Int, private val planes: Array<Plane>) : AutoCloseable {
    @JvmField
    var closed = false

    fun e(): Array<Plane> = planes

    override fun close() {
        closed = true
    }

    class Plane(private val buffer: ByteBuffer, @JvmField val rowStride: Int, @JvmField val pixelStride: Int) {
        fun b(): ByteBuffer = buffer
    }
}
