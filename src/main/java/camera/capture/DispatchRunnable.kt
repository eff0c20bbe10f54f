package camera.capture

import codec.PendingRequest

/** Kind 17 marks the request's codec as reset. */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        (target as PendingRequest).codecReset = true
    }
}
