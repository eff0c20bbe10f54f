package callbackfuture

import async.ListenableResult

/** Completes a listenable result with a value or an error. */
class FutureCompleter(@JvmField val result: ListenableResult) {
    fun set(value: Any?): Boolean = result.complete(value)

    fun setException(error: Throwable): Boolean = result.completeExceptionally(error)
}
