package collect

/** A list that no longer changes. */
class FrozenList(items: List<Any?>) : List<Any?> by ArrayList(items)
