package app.tasks

/** An image-capture failure with its error code. */
class ImageCaptureException(@JvmField val kind: Int, message: String, cause: Throwable?) : Exception(message, cause)
