// Stand-in for the futures helpers over CompletableFuture.
package m0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException
import java.util.concurrent.Executor

object k_2 {
    /** A future completed with the source, whose cancellation leaves the source alone. */
    @JvmStatic
    fun <T> f(future: CompletableFuture<T>): CompletableFuture<T> {
        val result = CompletableFuture<T>()
        future.whenComplete { value, error -> if (error == null) result.complete(value) else result.completeExceptionally(error) }
        return result
    }

    @JvmStatic
    fun <T> a(future: CompletableFuture<T>, callback: c_2, executor: Executor) {
        future.whenCompleteAsync({ value, error ->
            if (error == null) callback.a(value) else callback.e(if (error is CompletionException) error.cause!! else error)
        }, executor)
    }
}
