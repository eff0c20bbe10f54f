package async

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** A future whose listeners run on their executor once it completes. */
class ListenableResult : CompletableFuture<Any?>() {
    fun addListener(listener: Runnable, executor: Executor) {
        whenComplete { _, _ -> executor.execute(listener) }
    }
}
