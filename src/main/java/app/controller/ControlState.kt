package app.controller

/** A camera control's state: busy while a request runs. */
class ControlState {
    @JvmField
    var busy = false
}
