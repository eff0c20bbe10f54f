package codec

import android.util.Log
import java.util.concurrent.Executor

/** The encoder: r its clock, i its executor; reportError (or b) reports an error. */
class FirebaseRequest(@JvmField val r: Clock, @JvmField val i: Executor) {
    @JvmField
    var errorCode = -1

    fun reportError(code: Int, message: String?, error: Throwable?) {
        errorCode = code
        Log.e("Encoder", message, error)
    }

    fun b(code: Int, message: String?, error: Throwable?) = reportError(code, message, error)

    fun interface Clock {
        fun l(): Long
    }
}
