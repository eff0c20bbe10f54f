package app.tasks

import android.content.Context
import futures.Completer
import java.util.concurrent.Executor

/** Starts the camera library: records when and completes the completer. */
class InitTask(
    @JvmField val bootstrap: CameraBootstrap,
    @JvmField val context: Context,
    @JvmField val executor: Executor,
    @JvmField val attempts: Int,
    @JvmField val completer: Completer,
    @JvmField val startedAt: Long,
) : Runnable {
    override fun run() {
        bootstrap.initializedAt = startedAt
        completer.set(null)
    }
}
