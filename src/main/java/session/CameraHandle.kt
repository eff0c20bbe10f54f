package session

/** A camera: state its capture pipeline. */
class CameraHandle(@JvmField val state: Any)
