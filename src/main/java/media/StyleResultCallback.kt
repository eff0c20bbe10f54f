package media

import player.MediaFormat

/** A media load's result: the format, the reason it was chosen and the track type. */
class StyleResultCallback(@JvmField val format: MediaFormat?, @JvmField val reason: Int, @JvmField val type: Int)
