// Stand-in for a future's completer: b sets its value.
package l1

import java.util.concurrent.CompletableFuture

class i_2 {
    @JvmField
    val a = CompletableFuture<Any?>()

    fun b(value: Any?): Boolean = a.complete(value)
}
