package app.controller

/** The callback of a call to Dart, which receives its outcome. */
class DartCall(@JvmField val callback: DartResultCallback)
