package listeners

/** A session whose listener receives lists of items. */
class ListenerSession(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onItems(items: ArrayList<Any?>)
    }
}
