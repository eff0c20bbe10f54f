package player

/** A position in a playlist. */
class PlaybackPosition(@JvmField val itemIndex: Int, @JvmField val positionMs: Long)
