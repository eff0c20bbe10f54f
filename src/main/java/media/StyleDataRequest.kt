package media

/** Identifies a media period: its id. */
data class StyleDataRequest(@JvmField val periodUid: Any?)
