/*
 * Forwards camera log messages to Android's logcat at error or warning level, with or without a
 * throwable's stack trace.
 */
package app.tasks

/** The camera's logger. */
object Log {
    @JvmStatic
    fun errorWithCause(tag: String, message: String, error: Throwable) {
        android.util.Log.e(tag, message, error)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}
