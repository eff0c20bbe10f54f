package app.controller

/** Receives the events of a started video recording. */
fun interface VideoRecordEventListener {
    fun onEvent(event: Any?)
}
