package app.controller

/** Handles a control request's outcome. */
fun interface ResultHandler {
    fun handle(result: ControlResult)
}
