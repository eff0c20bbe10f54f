package eventstore

/** The event store's limits: batchSize events a load, d the age in ms after which events are dropped. */
class StoreConfig(@JvmField val batchSize: Int, @JvmField val d: Long)
