package app.tasks

/** A camera use case. */
open class j2_2
