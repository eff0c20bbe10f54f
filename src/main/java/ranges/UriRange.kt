package ranges

/** A byte range of a URI. */
class UriRange(@JvmField val uri: String, @JvmField val start: Long, @JvmField val length: Long)
