package app.tasks

/** The video-capture use case. */
open class t1_2 : j2_2()
