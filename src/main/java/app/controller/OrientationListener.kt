package app.controller

/** Receives what the orientation host hands on. */
fun interface OrientationListener {
    fun onResult(value: Any?)
}
