package app.gestures

/** An item was numbered: its key's hash, its number and the key. */
data class CounterEvent(val hash: Int, val value: Int, val key: Any?)
