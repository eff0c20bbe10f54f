package app.controller

/** Kind 0 hands a task result to the orientation host's listener; kind 1 an observed value. */
class DispatchTask(@JvmField val kind: Int, @JvmField val receiver: Any, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        val host = when (kind) {
            0 -> (receiver as DeferredResultHandler).host
            else -> (receiver as LifecycleCallbackAdapter).owner as OrientationHost
        }
        host.listener?.onResult(payload)
    }
}
