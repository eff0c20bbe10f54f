// Stand-in for a listenable future: s.a runs a listener on its executor once the future completes.
package a8

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

open class d_2(@JvmField val future: CompletableFuture<Any?>) {
    @JvmField
    val s = Listeners()

    inner class Listeners {
        fun a(listener: Runnable, executor: Executor) {
            future.whenCompleteAsync({ _, _ -> listener.run() }, executor)
        }
    }
}
