package http2.tasks

import java.io.IOException

/**
 * An HTTP/2 connection: its writer sends frames, awaitingPong and sentPingCount follow the pings,
 * failed once it failed; call is the call it carries.
 */
class Http2Connection(@JvmField val name: String, @JvmField val pingIntervalMillis: Long) {
    @JvmField var failed = false
    @JvmField var failure: IOException? = null
    @JvmField var writer: Writer? = Writer()
    @JvmField var awaitingPong = false
    @JvmField var sentPingCount = 0
    @JvmField var call: Call? = null

    /** Flushes the writer; true when it wrote frames, so the writer task runs again at once. */
    @Throws(IOException::class)
    fun flushFrames(): Boolean {
        val current = writer ?: return false
        val wrote = current.frames.isNotEmpty()
        current.flush()
        return wrote
    }

    fun fail(error: IOException, streamError: Any?) {
        synchronized(this) {
            failed = true
            failure = error
        }
    }

    /** Writes frames; flush sends them, and fails once the peer is gone. */
    class Writer {
        @JvmField val frames = ArrayList<Pair<Int, Any?>>()
        @JvmField val sent = ArrayList<Pair<Int, Any?>>()
        @JvmField var closed = false

        @Throws(IOException::class)
        fun writeFrame(type: Int, payload: Any?) {
            if (closed) throw IOException("closed")
            frames.add(type to payload)
        }

        @Throws(IOException::class)
        fun flush() {
            if (closed) throw IOException("closed")
            sent.addAll(frames)
            frames.clear()
        }
    }

    /** The call a connection carries. */
    class Call {
        @JvmField
        var cancelled = false

        fun cancel() {
            cancelled = true
        }
    }
}
