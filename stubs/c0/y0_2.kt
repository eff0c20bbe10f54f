// Stand-in for a closeable camera resource.
package c0

interface y0_2 : AutoCloseable {
    override fun close()
}
