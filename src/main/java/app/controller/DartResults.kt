package app.controller

/** Hands a success or a failure to a callback. */
object DartResults {
    @JvmStatic
    fun fail(error: Throwable, callback: DartResultCallback) = callback.invoke(Result.failure(error))

    @JvmStatic
    fun succeed(value: Any?, callback: DartResultCallback) = callback.invoke(Result.success(value))
}
