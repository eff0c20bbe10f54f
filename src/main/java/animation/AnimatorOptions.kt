package animation

/** How a camera animator runs: its start delay and duration in ms. */
data class AnimatorOptions(@JvmField val startDelay: Long, @JvmField val duration: Long)
