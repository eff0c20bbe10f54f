// Stand-in for an encoder's input buffer: b sets its presentation time, h marks end of stream, c
// submits it; f is set once it is submitted or cancelled, d completes when it ends.
package g1

import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class u_2 {
    @JvmField
    val f = AtomicBoolean(false)

    @JvmField
    var h = false

    @JvmField
    var presentationTimeUs = 0L

    @JvmField
    val d = CompletableFuture<Any?>()

    fun b(timeUs: Long) {
        presentationTimeUs = timeUs
    }

    fun c() {
        if (f.compareAndSet(false, true)) d.complete(null)
    }
}
