/*
 * Throws IllegalStateException unless the calling thread's looper is the main looper.
 */
package threads

import android.os.Looper

/** Thread checks. */
object ThreadChecks {
    @JvmStatic
    fun assertMainThread() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}
