package async

import java.util.concurrent.CompletableFuture

/** The result of asynchronous work, as a future. */
open class AsyncResult(@JvmField val future: CompletableFuture<Any?>)
