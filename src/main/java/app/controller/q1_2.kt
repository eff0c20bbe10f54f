package app.controller

/** Hands a success or a failure to a callback. */
object q1_2 {
    @JvmStatic
    fun a(error: Throwable, callback: m0_2) = callback.invoke(Result.failure(error))

    @JvmStatic
    fun b(value: Any?, callback: m0_2) = callback.invoke(Result.success(value))
}
