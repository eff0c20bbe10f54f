package app.tasks

import java.util.concurrent.Executor

/** Sends a request's message to Dart on the given channel, from the given executor. */
open class PluginHostApi {
    open fun submit(request: FirebaseRequest, executor: Executor, channel: w8.t_2) {
        executor.execute { channel.i0(request.message, request.reply) }
    }
}
