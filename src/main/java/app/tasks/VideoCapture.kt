package app.tasks

/** The video-capture use case. */
open class VideoCapture : UseCase()
