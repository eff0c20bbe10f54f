package app.tasks

/** Told of transformation updates. */
interface TransformationListener {
    fun onUpdate(info: TransformationInfo)
}
