package app.tasks

/** An operation cancelled by a newer one or by the camera going away. */
class CanceledOperationException(message: String) : Exception(message)
