/*
 * Runs one ping round for either an Http2Connection or a q_2 target, selected by kind, and returns
 * the delay for the next run. Each path updates its ping bookkeeping under the target's lock, then
 * fails the target or sends a ping outside that lock. If the previous ping is still unanswered,
 * the target is failed instead of pinged again.
 */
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

    override fun a(): Long = when (kind) {
        KIND_CONNECTION -> runConnectionPing()
        else -> runSessionPing()
    }

    private fun runConnectionPing(): Long {
        val connection = target as Http2Connection
        val failedPingCount: Int
        val writer = synchronized(connection) {
            // A failed connection, or one without a writer, is skipped without touching the
            // counters but still returns delayNanos.
            if (connection.failed) return delayNanos

            val currentWriter = connection.writer ?: return delayNanos

            val awaitingPong = connection.awaitingPong
            val sentCount = connection.sentPingCount

            connection.sentPingCount = sentCount + 1
            connection.awaitingPong = true

            // A previous ping still awaiting its pong means the peer stopped answering
            failedPingCount = if (awaitingPong) sentCount else -1
            // Example: sentCount 3 with awaitingPong already true gives failedPingCount 3. With
            // awaitingPong false, failedPingCount stays -1 and a new ping is written below.
            currentWriter
        }

        if (failedPingCount != -1) {
            connection.fail(
                SocketTimeoutException(
                    buildString {
                        append("sent ping but didn't receive pong within ")
                        append(connection.pingIntervalMillis)
                        append("ms (after ")
                        // sentCount is the count before this run. With 3 earlier pings and the last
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
                connection.fail(e, null)
            }
        }
        return delayNanos
    }

    private fun runSessionPing(): Long {
        val connection = target as q_2
        val missingPong: Boolean
        synchronized(connection) {
            val received = connection.D
            val sent = connection.C

            // Example: received 4 and sent 5 means a pong is missing. Received 5 and sent 5 raises
            // C to 6 and sends a ping.
            if (received < sent) {
                missingPong = true
            } else {
                connection.C = sent + 1
                missingPong = false
            }
        }

        return if (missingPong) {
            // On a missing pong this path returns -1L instead of delayNanos, while the connection
            // path returns delayNanos in every case.
            connection.d(null)
            -1L
        } else {
            try {
                connection.O.A(1, 0, false)
            } catch (e: IOException) {
                connection.d(e)
            }
            delayNanos
        }
    }

    companion object {
        private const val KIND_CONNECTION = 0
    }
}
