package futureutil

import async.AsyncResult
import java.util.concurrent.CompletableFuture

/** A result known at once: kind 1 a failure with the error, kind 0 a success with the value. */
class ImmediateResult(@JvmField val kind: Int, value: Any?) : AsyncResult(
    if (kind == 1) CompletableFuture.failedFuture(value as Throwable) else CompletableFuture.completedFuture(value)
)
