package player

/** A video's size. */
data class VideoDimensions(@JvmField val width: Int, @JvmField val height: Int)
