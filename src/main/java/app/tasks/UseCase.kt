package app.tasks

/** A camera use case. */
open class UseCase
