package app.tasks

/** A transformation update: available when YUV input can be used. */
class TransformationInfo(@JvmField val available: Boolean)
