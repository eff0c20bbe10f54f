package player

/** A playlist's timeline: a copy of its items and their shuffle order. */
class ItemsHolder(items: List<Any?>, @JvmField val order: Any?) {
    @JvmField val items: List<Any?> = ArrayList(items)
}
