package app.tasks

/** A task was cancelled. */
class CancelledException(message: String?) : Exception(message)
