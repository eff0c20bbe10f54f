package app.gestures

/** A mark in a collected list: its kind and value. */
data class Marker(val kind: Int, val value: Any?)
