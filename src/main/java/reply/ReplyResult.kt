package reply

/** A value the web view handed back. */
data class ReplyResult(@JvmField val value: Any?)
