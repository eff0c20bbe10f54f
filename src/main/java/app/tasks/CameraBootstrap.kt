package app.tasks

import java.util.concurrent.Executor

/** Starts the camera library on its executor. */
class CameraBootstrap(@JvmField val executor: Executor) {
    @JvmField
    var initializedAt = -1L
}
