package collect

/** Builds a frozen list. */
class ListBuilder {
    private val items = ArrayList<Any?>()

    fun add(item: Any?): ListBuilder {
        items.add(item)
        return this
    }

    /**
     * Copies the items, so later adds do not change a list that was already built.
     */
    fun build() = FrozenList(items)
}
