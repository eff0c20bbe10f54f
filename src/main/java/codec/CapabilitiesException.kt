package codec

/** A codec's capabilities could not be read. */
class CapabilitiesException(message: String, cause: Throwable) : RuntimeException(message, cause)
