package futureutil

import async.AsyncResult
import java.util.concurrent.CompletableFuture

/** Future helpers. */
object FutureUtils {
    @JvmStatic
    fun completed(value: Any?) = ImmediateResult(0, value)

    /** A result that follows the given one; cancelling it leaves the given one alone. */
    @JvmStatic
    fun wrap(result: AsyncResult): AsyncResult {
        val future = CompletableFuture<Any?>()
        result.future.whenComplete { value, error -> if (error == null) future.complete(value) else future.completeExceptionally(error) }
        return AsyncResult(future)
    }
}
