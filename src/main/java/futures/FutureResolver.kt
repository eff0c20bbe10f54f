package futures

/** Starts work that completes the completer; returns a label for it. */
interface FutureResolver {
    fun attach(completer: Completer): Any?
}
