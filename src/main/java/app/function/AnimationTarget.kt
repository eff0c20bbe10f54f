package app.function

/** Work to run on the animation thread. */
fun interface AnimationTarget {
    fun invoke()
}
