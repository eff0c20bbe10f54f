package concurrent

import java.util.concurrent.CompletableFuture

/** Completes its future with a value or an error. */
class InstanceCallback {
    @JvmField
    val future = CompletableFuture<Any?>()

    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
