package callbackfuture

/** Starts work that completes the completer; returns a label for it. */
interface CompleterResolver {
    fun attach(completer: FutureCompleter): Any?
}
