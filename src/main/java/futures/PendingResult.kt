package futures

import java.util.concurrent.CompletableFuture

/** A value still to come. */
class PendingResult(@JvmField val future: CompletableFuture<Any?>)
