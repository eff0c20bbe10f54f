package delivery

import builders.DeliveryContextBuilder
import priorities.DeliveryPriority

/** Where events go: the backend name, the priority and extra data. */
data class DeliveryContext(@JvmField val name: String, @JvmField val priority: DeliveryPriority, @JvmField val data: ByteArray?) {
    companion object {
        @JvmStatic
        fun builder() = DeliveryContextBuilder()
    }
}
