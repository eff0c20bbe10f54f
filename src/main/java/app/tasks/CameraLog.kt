package app.tasks

/** The camera library's debug log. */
object CameraLog {
    @JvmStatic
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
