package plugin

/** Receives the result of a plug-in call. */
fun interface ResultSink {
    fun success(value: Any?)
}
