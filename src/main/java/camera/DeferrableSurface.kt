/*
 * Tracks a deferred surface's lifetime: creation bumps two shared counters and logs them, and
 * completing terminationFuture runs a dispatch task given the stack trace captured at creation.
 */
package camera

import android.util.Log
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/** A surface provided later; terminationFuture completes once it is closed and no longer used. */
class DeferrableSurface {
    @JvmField val terminationFuture = CompletableFuture<Any?>()
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var useCount = 0

    init {
        logCounts(usedCount.incrementAndGet(), "Surface created", totalCount.incrementAndGet())
        val stackTrace = Log.getStackTraceString(Exception())
        // The task runs on whichever thread completes the future, or at once here if it is already
        // complete.
        terminationFuture.whenComplete { _, _ -> codec.DispatchTask(23, this, stackTrace).run() }
    }

    fun logCounts(used: Int, message: String, total: Int) {
        Log.d("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$used](${this})")
    }

    companion object {
        @JvmField val usedCount = AtomicInteger()
        @JvmField val totalCount = AtomicInteger()
    }
}
