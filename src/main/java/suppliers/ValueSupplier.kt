package suppliers

/** Supplies a value. */
interface ValueSupplier {
    fun get(): Any?
}
