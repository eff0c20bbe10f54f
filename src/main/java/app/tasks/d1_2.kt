package app.tasks

/** The image-capture use case. */
open class d1_2 : j2_2()
