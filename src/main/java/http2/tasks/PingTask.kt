package http2.tasks

import java.io.IOException
import java.net.SocketTimeoutException
import rd.a_2
import vd.q_2

class PingTask(
    name: String,
    val target: Any,
    val delayNanos: Long,
    val kind: Int,
) : a_2(name, true) {

    /**
     * Kind 0 pings an Http2Connection; every other kind treats target as q_2.
     */
    override fun a(): Long = when (kind) {
        KIND_CONNECTION -> runConnectionPing()
        else -> runSessionPing()
    }

    private fun runConnectionPing(): Long {
        val f = target as Http2Connection
        val failedPingCount: Int
        val writer = synchronized(f) {
            // A failed connection, or one without a writer, sends nothing and still returns
            // delayNanos.
            if (f.failed) return delayNanos

            val currentWriter = f.writer ?: return delayNanos

            val oldest = f.awaitingPong
            val newest = f.sentPingCount
            val anyDirty = oldest

            // The count rises even on a run that declares the previous ping lost.
            f.sentPingCount = newest + 1
            f.awaitingPong = true

            // A previous ping still awaiting its pong means the peer stopped answering
            failedPingCount = if (anyDirty) newest else -1
            currentWriter
        }

        // fail and writeFrame run after the lock is released, using the writer captured under it.
        if (failedPingCount != -1) {
            f.fail(
                SocketTimeoutException(
                    buildString {
                        append("sent ping but didn't receive pong within ")
                        append(f.pingIntervalMillis)
                        append("ms (after ")
                        // newest is the count before this run. With 3 earlier pings and the last
                        // one unanswered, the message reports 2 successful.
                        append(failedPingCount - 1)
                        append(" successful ping/pongs)")
                    }
                ),
                null,
            )
        } else {
            try {
                writer.writeFrame(9, ce.k_2.u)
            } catch (e: IOException) {
                f.fail(e, null)
            }
        }
        return delayNanos
    }

    private fun runSessionPing(): Long {
        val f = target as q_2
        val missingPong: Boolean
        synchronized(f) {
            val received = f.D
            val sent = f.C

            // Example: with C = 2 and D = 2 a ping is sent and C becomes 3. If D is still 2 on the
            // next run, the pong is missing.
            if (received < sent) {
                missingPong = true
            } else {
                f.C = sent + 1
                missingPong = false
            }
        }

        // A missing pong calls d(null) and returns -1L instead of delayNanos.
        return if (missingPong) {
            f.d(null)
            -1L
        } else {
            try {
                f.O.A(1, 0, false)
            } catch (e: IOException) {
                f.d(e)
            }
            delayNanos
        }
    }

    companion object {
        private const val KIND_CONNECTION = 0
    }
}
