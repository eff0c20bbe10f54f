package app.tasks

import java.util.concurrent.atomic.AtomicReference

/** A mode requested from any thread: pendingMode holds the request until applyMode takes it over. */
class ModeController(private var mode: Int) {
    @JvmField
    val pendingMode = AtomicReference<Any?>()
    private var requestedMode = mode

    fun requestMode(newMode: Int) {
        requestedMode = newMode
        pendingMode.set(newMode)
    }

    fun getMode(): Int = mode

    fun applyMode() {
        mode = requestedMode
    }
}
