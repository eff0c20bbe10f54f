package camera.capture

/** A format in use (payload), with the reason it was chosen and the session it belongs to. */
class FormatEntry(@JvmField val payload: Any, @JvmField val code: Int, @JvmField val label: Any?, @JvmField val kind: Int)
