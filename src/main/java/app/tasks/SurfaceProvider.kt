package app.tasks

/** Provides a surface for a request. */
interface SurfaceProvider {
    fun a(request: SurfaceRequest)
}
