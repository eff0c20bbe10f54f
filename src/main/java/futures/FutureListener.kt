package futures

/** Receives the value or the error of a future. */
interface FutureListener {
    fun handleResult(value: Any?)

    fun onError(error: Throwable)
}
