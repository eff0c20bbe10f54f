package session

import delivery.DeliveryEvent

/** Builds an event from another, with metadata added. */
class EventBuilder(private val base: DeliveryEvent) {
    private val metadata = HashMap(base.metadata)

    fun put(name: String, value: String): EventBuilder {
        metadata[name] = value
        return this
    }

    fun build() = base.copy(metadata = metadata)
}
