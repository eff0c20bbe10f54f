package store

/** A data store whose last read failed. */
class ReadFailedState(@JvmField val error: Throwable) : StoreState(-1)
