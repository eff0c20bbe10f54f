package app.controller

/** Configures and starts a pending video recording for Dart. */
open class PendingRecordingApi {
    open fun configure(pendingRecording: z0.n_2, enabled: Boolean) {
        pendingRecording.b(enabled)
    }

    open fun start(pendingRecording: z0.n_2, listener: VideoRecordEventListener): z0.q_2 =
        pendingRecording.c { listener.onEvent(it) }
}
