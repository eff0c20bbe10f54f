package completion

/** Completes a task with its result. */
class CompletionSource {
    @JvmField
    var complete = false

    @JvmField
    var result: Any? = null

    fun setResult(value: Any?) {
        result = value
        complete = true
    }
}
