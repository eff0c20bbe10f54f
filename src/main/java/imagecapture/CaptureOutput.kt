package imagecapture

import java.io.File
import java.util.concurrent.Executor

/** Where a capture goes: the listener, called on executor. */
class CaptureOutput(@JvmField val executor: Executor, @JvmField val listener: Listener?) {
    /** Receives a capture; target the file it is saved to, extra its result sink. */
    open class Listener(@JvmField val target: File?, @JvmField val extra: Any?) {
        @JvmField val received = ArrayList<Any?>()

        open fun onCaptured(value: Any?) {
            received.add(value)
        }

        open fun onCaptureError(failure: app.tasks.CaptureFailure) {
            received.add(failure)
        }
    }
}
