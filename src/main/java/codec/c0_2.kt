package codec

import android.util.Log
import java.util.concurrent.Executor

/** The encoder that owns the input buffers: r its clock, i its executor; b reports an error. */
class c0_2(@JvmField val r: Clock, @JvmField val i: Executor) {
    @JvmField
    var errorCode = -1

    fun b(code: Int, message: String?, error: Throwable?) {
        errorCode = code
        Log.e("Encoder", message, error)
    }

    fun interface Clock {
        fun l(): Long
    }
}
