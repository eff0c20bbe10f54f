package store

/** A data store that is closed for good. */
class FinalState(@JvmField val error: Throwable?) : StoreState(Int.MAX_VALUE)
