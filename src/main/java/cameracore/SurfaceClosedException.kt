package cameracore

/** A surface closed before it could be used. */
class SurfaceClosedException(message: String, @JvmField val surface: ManagedSurface) : Exception(message)
