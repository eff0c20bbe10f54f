package app.tasks

/** The surface a processor renders to. */
class ProcessorSurface : cameracore.ManagedSurface()
