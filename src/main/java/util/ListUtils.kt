package util

/** List helpers. */
object ListUtils {
    /** Moves the items from fromIndex (inclusive) to toIndex (exclusive) so they start at newFromIndex. */
    @JvmStatic
    fun <T> moveItems(items: MutableList<T>, fromIndex: Int, toIndex: Int, newFromIndex: Int) {
        val moved = ArrayList<T>()
        repeat(toIndex - fromIndex) { moved.add(items.removeAt(fromIndex)) }
        items.addAll(minOf(newFromIndex, items.size), moved)
    }
}
