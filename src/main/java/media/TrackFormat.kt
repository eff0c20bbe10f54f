package media

/** A track's format. */
class TrackFormat(@JvmField val mimeType: String?)
