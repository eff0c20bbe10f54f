package collection

/** An entry of a linked map of sources: key, value and its neighbours. */
class SourceEntry(@JvmField val key: Any?, @JvmField val value: Any?) {
    @JvmField var next: SourceEntry? = null
    @JvmField var previous: SourceEntry? = null
}
