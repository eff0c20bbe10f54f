package app.controller

/** An error that crosses the channel as its code, message and details. */
class ApiError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)
