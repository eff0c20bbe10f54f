package messaging

import android.content.Intent
import java.util.concurrent.CompletableFuture

/** Waits for the intent that completes it. */
class IntentSink {
    @JvmField
    val result = CompletableFuture<Intent>()

    fun complete(intent: Intent) {
        result.complete(intent)
    }
}
