package app.controller

/** Answers a channel result with a task's value or its error. */
object ResultDispatch {
    @JvmStatic
    fun complete(value: Any?, target: ResultTarget) = target.result.success(value)

    @JvmStatic
    fun fail(error: Throwable, target: ResultTarget) = target.result.error("error", error.message, null)
}
