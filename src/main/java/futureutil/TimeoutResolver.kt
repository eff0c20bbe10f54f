/*
 * Ties a completer to a pending result with a deadline, and whichever of the result or the
 * scheduled timeout reaches the completer first decides its outcome.
 */
package futureutil

import futures.Completer
import futures.FutureResolver
import futures.PendingResult
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** Completes with the pending result, or fails once timeoutMillis pass on the scheduler. */
class TimeoutResolver(
    @JvmField val pending: PendingResult,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val timeoutMillis: Long,
    @JvmField val kind: Int,
) : FutureResolver {
    override fun attach(completer: Completer): Any? {
        pending.future.whenComplete { value, error -> if (error == null) completer.set(value) else completer.setException(error) }
        // The timer is not cancelled: with timeoutMillis 500 and a result at 200 ms, the later
        // setException finds the future done and does nothing.
        scheduler.schedule({ completer.setException(TimeoutException("Future is not done within $timeoutMillis ms.")) }, timeoutMillis, TimeUnit.MILLISECONDS)
        return "TimeoutFuture[$pending]"
    }
}
