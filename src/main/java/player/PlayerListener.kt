package player

/** Told of a player's changes: its video size, a value, and flags. */
open class PlayerListener {
    @JvmField
    val events = ArrayList<Any?>()

    open fun onSizeChanged(dimensions: VideoDimensions) {
        events.add(dimensions)
    }

    open fun onValueChanged(value: Int) {
        events.add(value)
    }

    open fun onFlagChanged(kind: Int, value: Boolean) {
        events.add(kind to value)
    }
}
