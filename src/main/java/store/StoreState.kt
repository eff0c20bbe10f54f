package store

/** The state of a data store, versioned. */
abstract class StoreState(@JvmField val version: Int)
