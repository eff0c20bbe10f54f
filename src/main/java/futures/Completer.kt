package futures

import java.util.concurrent.CompletableFuture

/** Completes a future with a value or an error. */
class Completer(@JvmField val future: CompletableFuture<Any?>) {
    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(error: Throwable): Boolean = future.completeExceptionally(error)
}
