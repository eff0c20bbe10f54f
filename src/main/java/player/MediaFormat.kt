package player

/** A track's format: its size (-1 when unknown). */
open class MediaFormat(@JvmField val width: Int, @JvmField val height: Int)
