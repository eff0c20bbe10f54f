package app.tasks

/** An image-capture failure with its error code. */
class e1_2(@JvmField val kind: Int, message: String, cause: Throwable?) : Exception(message, cause)
