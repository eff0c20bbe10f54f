/*
 * Collects a name, priority and data fluently, then builds a delivery context from them.
 */
package builders

import delivery.DeliveryContext
import priorities.DeliveryPriority

/** Builds a delivery context. */
class DeliveryContextBuilder {
    private var name: String? = null
    @JvmField var priority: DeliveryPriority = DeliveryPriority.DEFAULT
    @JvmField var data: ByteArray? = null

    fun setName(name: String): DeliveryContextBuilder {
        this.name = name
        return this
    }

    /**
     * Throws if setName was never called; priority defaults to DEFAULT and data may stay null.
     */
    fun build() = DeliveryContext(name!!, priority, data)
}
