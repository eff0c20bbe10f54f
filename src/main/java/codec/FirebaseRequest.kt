package codec

import android.util.Log
import concurrent.InstanceCallback
import java.util.concurrent.Executor

/**
 * The encoder: r its clock, i its executor, state its state, callback (on callbackExecutor) told of
 * its output and errors; reportError (or b) reports an error.
 */
class FirebaseRequest(@JvmField val r: Clock, @JvmField val i: Executor) {
    @JvmField var errorCode = -1
    @JvmField var state: State = State.CONFIGURED
    @JvmField val lock = Any()
    @JvmField var callback = ListenerHolder()
    @JvmField var callbackExecutor: Executor = i
    @JvmField var settings: Any? = Settings(30, 30)
    @JvmField var tag = "Encoder"
    @JvmField var hasTimeLapse = false
    @JvmField val completers = HashSet<InstanceCallback>()

    fun isTimeLapseActive(): Boolean = (settings as Settings).let { it.captureFps < it.frameRate }

    fun reportError(code: Int, message: String?, error: Throwable?) {
        errorCode = code
        Log.e(tag, message, error)
        val listener = synchronized(lock) { callback }
        callbackExecutor.execute { listener.onEncodeError(code, message, error) }
    }

    fun b(code: Int, message: String?, error: Throwable?) = reportError(code, message, error)

    enum class State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    fun interface Clock {
        fun l(): Long
    }
}
