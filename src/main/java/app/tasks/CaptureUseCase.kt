package app.tasks

/** The camera use case that capture-request options target. */
class CaptureUseCase
