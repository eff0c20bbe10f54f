package app.annotation

/** The options an annotation is made from. */
open class AnnotationOptions
