// Stand-in for a future that fails once its timeout passes before the source completes.
package m0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class f_2(source: a8.d_2, executor: ScheduledExecutorService, timeoutMillis: Long, kind: Int) {
    @JvmField
    val result = CompletableFuture<Any?>()

    init {
        source.future.whenComplete { value, error -> if (error == null) result.complete(value) else result.completeExceptionally(error) }
        executor.schedule({ result.completeExceptionally(TimeoutException()) }, timeoutMillis, TimeUnit.MILLISECONDS)
    }
}
