// Stand-in for a task completion source: a its task, b completes it, a(error) fails it.
package u7

import java.util.concurrent.CompletableFuture

class j {
    @JvmField
    val a = CompletableFuture<Any?>()

    fun a(error: Exception) {
        a.completeExceptionally(error)
    }

    fun b(result: Any?) {
        a.complete(result)
    }
}
