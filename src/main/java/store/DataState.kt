package store

/** A data store holding data read at a version. */
class DataState(@JvmField val data: Any?, version: Int) : StoreState(version)
