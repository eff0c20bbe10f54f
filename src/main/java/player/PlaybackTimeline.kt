package player

/** A playback timeline. */
class PlaybackTimeline(@JvmField val id: Any?)
