package messaging

import collection.KeyedMap

/** Requests in flight, by key. */
class PendingRequests {
    @JvmField
    val inFlight = KeyedMap()
}
