package app.tasks

/** The recorder's debug log. */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
