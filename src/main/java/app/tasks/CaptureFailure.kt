package app.tasks

/** A failed capture. */
class CaptureFailure(message: String) : Exception(message)
