package camera.capture

/** A request to pick media: its type and options. */
class CaptureRequest(@JvmField val mediaType: Any, @JvmField val options: Any)
