package camera

/** Receives a value, or the error of reading it. */
interface ReplyCallback {
    fun onResult(value: Any?)

    fun onError(error: Throwable)
}
