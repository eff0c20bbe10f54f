package cameracore

/** A surface released when no longer used. */
open class ManagedSurface {
    @JvmField
    var released = false

    open fun release() {
        released = true
    }
}
