package eventstore

import delivery.DeliveryContext
import delivery.DeliveryEvent

/** An event read from the store: its row id, where it goes, and the event. */
data class StoredEvent(@JvmField val id: Long, @JvmField val context: DeliveryContext, @JvmField val event: DeliveryEvent)
