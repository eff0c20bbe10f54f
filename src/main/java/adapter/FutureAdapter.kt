/*
 * Wraps a new future in a completer, lets the resolver complete it, and returns that same future
 * as an async result.
 */
package adapter

import async.AsyncResult
import futures.Completer
import futures.FutureResolver
import java.util.concurrent.CompletableFuture

/** Makes a future whose completer the resolver is given. */
object FutureAdapter {
    @JvmStatic
    fun fromResolver(resolver: FutureResolver): AsyncResult {
        val completer = Completer(CompletableFuture())
        try {
            resolver.attach(completer)
        } catch (e: Exception) {
            completer.setException(e)
        }
        return AsyncResult(completer.future)
    }
}
