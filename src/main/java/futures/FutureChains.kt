package futures

import async.ListenableResult

/** Future chains. */
object FutureChains {
    /** A result that follows the given one; cancelling it leaves the given one alone. */
    @JvmStatic
    fun nonCancelling(source: ListenableResult): ListenableResult {
        val result = ListenableResult()
        source.whenComplete { value, error -> if (error == null) result.complete(value) else result.completeExceptionally(error) }
        return result
    }
}
