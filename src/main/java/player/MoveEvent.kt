package player

/** Moves the items from fromIndex (inclusive) to toIndex (exclusive) to newFromIndex. */
data class MoveEvent(@JvmField val fromIndex: Int, @JvmField val toIndex: Int, @JvmField val newFromIndex: Int, @JvmField val order: Any?)
