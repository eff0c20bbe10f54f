package delivery

import session.EventBuilder

/** An event to deliver: its transport name, payload, time and metadata. */
data class DeliveryEvent(val transportName: String, val payload: ByteArray, val timeMs: Long, val metadata: Map<String, String>) {
    fun toBuilder() = EventBuilder(this)
}
