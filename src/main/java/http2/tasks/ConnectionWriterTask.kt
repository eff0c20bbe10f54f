package http2.tasks

import java.io.IOException
import rd.a_2

class ConnectionWriterTask : a_2 {
    val kind: Int
    val connection: Http2Connection

    companion object {
        private const val KIND_CONNECTION = 0
        private const val KIND_LOOPER = 1
    }

    constructor(name: String, connection: Http2Connection) : super(name, true) {
        this.kind = KIND_LOOPER
        this.connection = connection
    }

    constructor(connection: Http2Connection) : super("${connection.name} writer", true) {
        this.kind = KIND_CONNECTION
        this.connection = connection
    }

    /**
     * The connection kind returns 0L while flushFrames() wrote frames and -1L once it is
     * idle. An IOException fails the connection and also yields -1L.
     */
    override fun a(): Long = when (kind) {
        KIND_CONNECTION -> {
            try {
                if (connection.flushFrames()) {
                    0L
                } else {
                    -1L
                }
            } catch (e: IOException) {
                connection.fail(e, null)
                -1L
            }
        }
        else -> {
            // Cancels the underlying call
            val call = connection.call
            // call must be set before this task runs, or the !! throws.
            call!!.cancel()
            -1L
        }
    }
}
