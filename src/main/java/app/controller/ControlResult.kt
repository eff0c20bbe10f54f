package app.controller

/** The outcome of a camera control request. */
class ControlResult(@JvmField val value: Any?)
