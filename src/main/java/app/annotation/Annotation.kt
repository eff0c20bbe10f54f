package app.annotation

/** A map annotation. */
open class Annotation(@JvmField val id: String)
