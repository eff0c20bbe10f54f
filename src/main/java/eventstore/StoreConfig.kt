package eventstore

/** The event store's limits: batchSize events a load, maxEventAgeMs the age after which events are dropped. */
class StoreConfig(@JvmField val batchSize: Int, @JvmField val maxEventAgeMs: Long)
