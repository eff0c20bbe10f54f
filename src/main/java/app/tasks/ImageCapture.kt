package app.tasks

/** The image-capture use case. */
open class ImageCapture : UseCase()
