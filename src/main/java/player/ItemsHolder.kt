package player

/** A playlist's timeline: its items and their shuffle order. */
class ItemsHolder(@JvmField val items: List<Any?>, @JvmField val order: Any?)
