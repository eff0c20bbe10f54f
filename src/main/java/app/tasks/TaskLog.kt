/*
 * Logs task warnings to logcat, adding the error's stack trace when non-null.
 */
package app.tasks

import android.util.Log

/** The tasks' logger. */
object TaskLog {
    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }
}
