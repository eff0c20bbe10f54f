package codec

/** A channel's observers, by callback. */
class ChannelHolder {
    @JvmField
    val observers: MutableMap<Any?, Any?> = LinkedHashMap()
}
