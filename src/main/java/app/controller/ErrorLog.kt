package app.controller

import android.util.Log

/** Logs the error of a failed call to Dart under the callback's name. */
object ErrorLog {
    @JvmStatic
    fun report(tag: String, error: Throwable) {
        Log.e(tag, error.toString(), error)
    }
}
