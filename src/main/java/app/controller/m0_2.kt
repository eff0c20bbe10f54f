package app.controller

/** A callback that receives the outcome of a call to Dart. */
fun interface m0_2 {
    fun invoke(result: Result<Any?>)
}
