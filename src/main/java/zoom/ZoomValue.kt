package zoom

/** A zoom ratio. */
class ZoomValue(@JvmField val ratio: Float)
