package services

/** A client bound to a service. */
class BoundClient(private val service: ServiceProxy) {
    fun getService(): Any = service
}
