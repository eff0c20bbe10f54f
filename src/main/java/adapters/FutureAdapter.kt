package adapters

import async.ListenableResult
import callbackfuture.CompleterResolver
import callbackfuture.FutureCompleter

/** Makes a listenable result whose completer the resolver is given. */
object FutureAdapter {
    @JvmStatic
    fun getFuture(resolver: CompleterResolver): ListenableResult {
        val completer = FutureCompleter(ListenableResult())
        try {
            resolver.attach(completer)
        } catch (e: Exception) {
            completer.setException(e)
        }
        return completer.result
    }
}
