package store

/** A data store not read yet. */
class UninitializedState private constructor() : StoreState(-1) {
    companion object {
        @JvmField
        val instance = UninitializedState()
    }
}
