// Stand-in for Camera2's result waiter: a its completer, b its future.
package v

import java.util.concurrent.CompletableFuture

class o0_2(@JvmField val checker: n3.b_2) {
    @JvmField
    var a: l1.i_2? = null

    @JvmField
    val b = a8.d_2(CompletableFuture())
}
