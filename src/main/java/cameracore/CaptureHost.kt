package cameracore

/** The camera a capture runs on: control its handle. */
class CaptureHost(@JvmField val control: Any)
