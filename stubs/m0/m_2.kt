// Stand-in for the futures helpers: t a future completed with null.
package m0

import java.util.concurrent.CompletableFuture

object m_2 {
    @JvmField
    val t = a8.d_2(CompletableFuture.completedFuture(null))
}
