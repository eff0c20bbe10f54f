package app.controller

/** A callback that receives the outcome of a call to Dart. */
fun interface DartResultCallback {
    fun invoke(result: Result<Any?>)
}
